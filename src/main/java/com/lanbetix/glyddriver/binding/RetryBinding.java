/*
 * Drives a retry panel from a single loading flag. setLoading stores the flag, marks bit 0x1 and
 * requests a rebind, while invalidateAll marks bit 0x2. executeBindings takes the flags and, if
 * either bit is set, derives the retry button's visibility and the status text from the flag and
 * applies them. Only retryLayout and retryMessage are found by id; mapBindings locates the root,
 * the status text and the retry button through their layout tags.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class RetryBinding extends RetryBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are absent here, so the status text and retry button must carry binding tags
    // for mapBindings to fill those slots.
    sViewsWithIds.put(R.id.retry_layout, 3);
    sViewsWithIds.put(R.id.retry_message, 4);
  }

  // views
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public RetryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanbetix.glyddriver.customwidgets.CustomButton) bindings[2]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the tags that let mapBindings find these two views.
    this.retryButton.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setLoading(boolean Loading) {
    // The field is written before the bit is set, so a pass started by this bit reads the new
    // value when it copies the field.
    this.loading = Loading;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int loadingGoneVisible = 0;
    java.lang.String loadingStatusMessage = null;
    boolean loading = this.loading;
    // Mask 0x3 covers setLoading's bit 0x1 and invalidateAll's bit 0x2. For example, after
    // setLoading(true) the flags are 0x1, so the button gets GONE and the status text gets the
    // loading string. With false the button gets VISIBLE and the text gets something_went_wrong.
    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
            if(loading) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }

        // the retry button is hidden while loading
        loadingGoneVisible = loading ? View.GONE : View.VISIBLE;
        loadingStatusMessage = loading ? this.statusText.getResources().getString(R.string.loading) : this.statusText.getResources().getString(R.string.something_went_wrong);
    }
    if ((dirtyFlags & 0x3L) != 0) {
            this.retryButton.setVisibility(loadingGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, loadingStatusMessage);
    }
  }
}
