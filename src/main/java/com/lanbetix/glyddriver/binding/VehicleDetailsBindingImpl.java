/*
 * Binds the vehicle details layout: the public constructor maps the root and eleven views found by
 * id into twelve slots, and the private one casts each slot to its view type and passes it to the
 * base class. No data variables exist, so binding passes only clear the dirty bits that
 * invalidateAll sets and hasPendingBindings reads.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class VehicleDetailsBindingImpl extends VehicleDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1 to 11 and the root fills slot 0 from its tag, which is why mapBindings
        // is given 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.tool_bar_label, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.trip_started_card_view, 6);
        sViewsWithIds.put(R.id.name_text, 7);
        sViewsWithIds.put(R.id.mobile_text, 8);
        sViewsWithIds.put(R.id.model_text, 9);
        sViewsWithIds.put(R.id.registration_text, 10);
        sViewsWithIds.put(R.id.progress, 11);

    }

    private final RelativeLayout root;
    /**
     * All ones at init, replaced with 0x1 by the constructor's invalidateAll, then zeroed by the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public VehicleDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the dirty word; no view is written here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private VehicleDetailsBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Casts follow the base constructor's parameter order, e.g. slot 3 (back button) first and
        // slot 6 (card view) last.
        super(bindingComponent, root0, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[8]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[9]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[7]
                , (android.widget.FrameLayout) bindings[11]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[6]
                );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is cleared, then setRootTag links root0 to this binding;
        // invalidateAll goes last so every field is assigned before a pass is scheduled.
        this.root.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }
}
