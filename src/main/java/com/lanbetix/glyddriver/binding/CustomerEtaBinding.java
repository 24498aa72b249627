/*
 * Connects a customer ETA card layout to CustomerEtaBaseBinding. mapBindings fills a six-slot
 * array from the id table, and the private constructor casts each slot to the view type its base
 * field expects. The card root sits in slot 0 and is kept privately, while slots 1 to 5 become the
 * public fields; executeBindings has no variables to apply.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class CustomerEtaBinding extends CustomerEtaBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must match the casts in the private constructor; for example,
    // customer_name goes to slot 3, which becomes customerNameText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_bg, 1);
    sViewsWithIds.put(R.id.parent_layout, 2);
    sViewsWithIds.put(R.id.customer_name, 3);
    sViewsWithIds.put(R.id.job_assigned_layout_customer_eta_label, 4);
    sViewsWithIds.put(R.id.job_assigned_layout_customer_eta_label_text, 5);
  }

  // views
  private final androidx.cardview.widget.CardView rootCard;

  private long dirtyFlags = -1;

  public CustomerEtaBinding(DataBindingComponent bindingComponent, View root) {
    // The size 6 covers the root in slot 0 plus the five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CustomerEtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[3]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[4]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value only needs to be nonzero, so that hasPendingBindings reports work until
        // executeBindings clears it.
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
}
