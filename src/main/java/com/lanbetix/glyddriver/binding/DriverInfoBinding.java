/*
 * Connects a driver info layout to DriverInfoBaseBinding without any bound variables. mapBindings
 * fills an eight-slot array, with the root RelativeLayout in slot 0 and the seven ids below in
 * slots 1 to 7. The private constructor casts each slot to its base field. invalidateAll marks the
 * binding dirty and executeBindings only clears the mark.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class DriverInfoBinding extends DriverInfoBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot order differs from the base constructor's parameter order, so any change here must be
    // mirrored in the casts; for example, passenger_position_divider is slot 7 yet is passed
    // fourth.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_layout, 1);
    sViewsWithIds.put(R.id.driveName, 2);
    sViewsWithIds.put(R.id.driver_phone_number, 3);
    sViewsWithIds.put(R.id.rating_layout, 4);
    sViewsWithIds.put(R.id.rating_image, 5);
    sViewsWithIds.put(R.id.rating_text, 6);
    sViewsWithIds.put(R.id.passenger_position_divider, 7);
  }

  // views
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public DriverInfoBinding(DataBindingComponent bindingComponent, View root) {
    // 8 equals the root slot plus the seven mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DriverInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[2]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[6]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
    // Swaps the flags out under the lock. With nothing to bind this is the whole pass, and
    // afterwards hasPendingBindings returns false until invalidateAll runs again.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
}
