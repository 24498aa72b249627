/*
 * Binds the support-toolbar layout by locating its views and handing them to the base class. With
 * no data variables, a binding pass has nothing to set: executeBindings only takes and clears the
 * dirty bits, which hasPendingBindings reports.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class SupportToolbarBindingImpl extends SupportToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight views found by id fill slots 1 to 8 and the root fills slot 0 from its tag, so
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.menuRight, 3);
        sViewsWithIds.put(R.id.tool_bar_label, 4);
        sViewsWithIds.put(R.id.call_support, 5);
        sViewsWithIds.put(R.id.unable_to_login, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.progress, 8);


    }

    private final RelativeLayout root;
    /**
     * All ones at init; the constructor's invalidateAll then sets it to 0x1 until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public SupportToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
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
            // Any non-zero value would do; 0x1 makes hasPendingBindings true until the scheduled
            // pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SupportToolbarBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Slots are reordered to match the base constructor's parameter order, e.g. the
        // call-support layout in slot 5 comes first.
        super(bindingComponent, root0, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[6]
                );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }
}
