/*
 * Binds a seat list item card and chooses which of its two texts is visible from the isSwapped
 * flag. mapBindings fills an eleven-slot array: the card root and the primary and secondary texts
 * (slots 0 to 2) come from layout tags, and the rest come from the id table. invalidateAll marks
 * bit 0x2, and executeBindings sees that bit within mask 0x3, reads isSwapped and sets both texts'
 * visibility. dirtyFlags is private and only invalidateAll sets a bit in it, so a new isSwapped
 * value reaches the views only after invalidateAll.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class SeatItemBinding extends SeatItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots start at 3 because 0 to 2 are filled from tags. Each slot here must match the cast in
    // the private constructor; for example, swap_seat in slot 9 becomes swapSeatText.
    sViewsWithIds.put(R.id.main_bg, 3);
    sViewsWithIds.put(R.id.parent_layout, 4);
    sViewsWithIds.put(R.id.customer_name, 5);
    sViewsWithIds.put(R.id.seat_image, 6);
    sViewsWithIds.put(R.id.sub_item, 7);
    sViewsWithIds.put(R.id.customer_name_divider, 8);
    sViewsWithIds.put(R.id.swap_seat, 9);
    sViewsWithIds.put(R.id.sub_item_divider, 10);
  }

  // views
  private final androidx.cardview.widget.CardView cardRoot;

  private long dirtyFlags = -1;

  public SeatItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SeatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[5]
        , (android.view.View) bindings[8]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[1]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.view.View) bindings[10]
        , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[9]
        );
    // Clears the tags mapBindings used to find the two texts and, just below, the card root.
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
    this.cardRoot.setTag(null);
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
    // Read once after the flags are taken, so both visibilities come from the same value.
    boolean isSwapped = this.isSwapped;
    int isSwappedVisibleGone = 0;
    int isSwappedGoneVisible = 0;
    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
            if(isSwapped) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }

        // Example: isSwapped false gives primaryText VISIBLE and secondaryText GONE, and true
        // reverses them.
        isSwappedVisibleGone = isSwapped ? View.VISIBLE : View.GONE;
        isSwappedGoneVisible = isSwapped ? View.GONE : View.VISIBLE;
    }
    // only one of the two texts is shown, depending on the swap state
    if ((dirtyFlags & 0x3L) != 0) {
            this.primaryText.setVisibility(isSwappedGoneVisible);
            this.secondaryText.setVisibility(isSwappedVisibleGone);
    }
  }
}
