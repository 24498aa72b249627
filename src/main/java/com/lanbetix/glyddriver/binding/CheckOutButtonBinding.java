/*
 * Binds a check-out layout that has no data variables. The constructor finds the root
 * RelativeLayout and the action button, then marks the binding dirty, and executeBindings only
 * clears that mark. So hasPendingBindings reports true from construction or invalidateAll until
 * the next executeBindings pass.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class CheckOutButtonBinding extends CheckOutBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps the button's id to slot 1 of the array mapBindings fills; slot 0 holds the root, so the
    // array size passed below is 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_out_button, 1);
  }

  // views
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public CheckOutButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CheckOutButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanbetix.glyddriver.customwidgets.CustomButton) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks pending work; no variables are read when binding, so the
        // particular bit has no other effect here.
        dirtyFlags = 0x4L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock, so an invalidateAll that runs afterwards leaves
    // them nonzero again; nothing else is bound.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
}
