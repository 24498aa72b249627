/*
 * Turns four values into view properties of a trip-started rating screen. Each setter stores its
 * value, sets its own dirty bit (loading 0x2, listVisible 0x4, chipsVisible 0x8) and requests a
 * rebind; invalidateAll sets 0x10, and message is tied to bit 0x1. executeBindings takes the flags
 * and updates a group of views only when that group's own bit or 0x10 is set. loading sets the
 * button's background and text color, listVisible the recycler's visibility, chipsVisible the chip
 * visibility and title text size, and message the message text.
 */
package com.lanbetix.glyddriver.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class TripStartedRatingBinding extends TripStartedRatingBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only these five views are looked up by id, in slots 6 to 10. Slots 1 to 5 are filled from
    // layout tags, which is why those views have their tags cleared in the constructor.
    sViewsWithIds.put(R.id.trip_started_job_assigned_label, 6);
    sViewsWithIds.put(R.id.nestedScrollView, 7);
    sViewsWithIds.put(R.id.rating_title_layout, 8);
    sViewsWithIds.put(R.id.ratingBar, 9);
    sViewsWithIds.put(R.id.progress, 10);
  }

  // views
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public TripStartedRatingBinding(DataBindingComponent bindingComponent, View root) {
    // 11 covers the tagged slots 0 to 5 and the id slots 6 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TripStartedRatingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanbetix.glyddriver.customwidgets.chips.ChipCloud) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.RatingBar) bindings[9]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (com.lanbetix.glyddriver.customwidgets.CustomButton) bindings[5]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[1]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[6]
        );
    this.chipCloud.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.actionButton.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is part of every mask in executeBindings, so a full invalidation refreshes all
        // four groups at once.
        dirtyFlags = 0x10L;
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
    this.loading = Loading;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    // Notifies property-change listeners registered on this binding before asking for a rebind;
    // each setter passes its own id.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setListVisible(boolean ListVisible) {
    this.listVisible = ListVisible;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setChipsVisible(boolean ChipsVisible) {
    this.chipsVisible = ChipsVisible;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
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
    Drawable loadingButtonBackground = null;
    float chipsVisibleTextSize = 0f;
    // All four values are copied to locals before any view is touched, so one pass uses a single
    // consistent set.
    java.lang.String message = this.message;
    boolean loading = this.loading;
    boolean listVisible = this.listVisible;
    boolean chipsVisible = this.chipsVisible;
    int chipsVisibleVisibility = 0;
    int loadingTextColor = 0;
    int listVisibleVisibility = 0;
    // Mask 0x12 is loading's bit 0x2 plus the full-invalidate bit 0x10. For example, after
    // setLoading(false) alone the flags are 0x2, so only the action button's background and text
    // color change, to the disabled drawable and color.
    if ((dirtyFlags & 0x12L) != 0) {
        if((dirtyFlags & 0x12L) != 0) {
            if(loading) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
        }

        // the action button looks enabled only while loading is set
        loadingButtonBackground = loading ? getDrawableFromResource(this.actionButton, R.drawable.otp_button_bg) : getDrawableFromResource(this.actionButton, R.drawable.otp_button_bg_disabled);
        loadingTextColor = loading ? getColorFromResource(this.actionButton, R.color.glyde_button_color) : getColorFromResource(this.actionButton, R.color.glyd_disabled_text_color);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        if((dirtyFlags & 0x14L) != 0) {
            if(listVisible) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }

        // A false listVisible removes the recycler view from layout with GONE rather than leaving
        // empty space.
        listVisibleVisibility = listVisible ? View.VISIBLE : View.GONE;
    }
    // Example: setChipsVisible(true) gives flags 0x8, so the chip cloud becomes VISIBLE and the
    // title text size is the _16sdp dimension; false hides the chips and uses _17sdp.
    if ((dirtyFlags & 0x18L) != 0) {
        if((dirtyFlags & 0x18L) != 0) {
            if(chipsVisible) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
        }

        chipsVisibleVisibility = chipsVisible ? View.VISIBLE : View.GONE;
        chipsVisibleTextSize = chipsVisible ? this.titleText.getResources().getDimension(R.dimen._16sdp) : this.titleText.getResources().getDimension(R.dimen._17sdp);
    }
    if ((dirtyFlags & 0x18L) != 0) {
            this.chipCloud.setVisibility(chipsVisibleVisibility);
            // getDimension returns pixels and this adapter applies the size in pixels, so no unit
            // conversion is needed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, chipsVisibleTextSize);
    }
    if ((dirtyFlags & 0x14L) != 0) {
            this.recyclerView.setVisibility(listVisibleVisibility);
    }
    if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, loadingButtonBackground);
            this.actionButton.setTextColor(loadingTextColor);
    }
    // Mask 0x11 pairs message's bit 0x1 with 0x10. No setter here sets 0x1, so the message text is
    // refreshed only after invalidateAll.
    if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
    }
  }
}
