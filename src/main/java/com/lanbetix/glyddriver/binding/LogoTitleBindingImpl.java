/*
 * Binds the logo-and-title layout by mapping its views into slots and passing them to the base
 * class; it has no data variables, so a binding pass only clears the dirty bits.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class LogoTitleBindingImpl extends LogoTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Title text goes to slot 1 and logo to slot 2; the LinearLayout root fills slot 0 of the
        // three slots from its binding tag.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.logo_image, 2);

    }

    private final LinearLayout root;
    /**
     * Non-zero from construction until the first pass clears it, so hasPendingBindings starts out
     * true.
     */
    private long mDirtyFlags = -1L;

    public LogoTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private LogoTitleBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The base constructor takes the logo before the title, so the slot order here is reversed
        // relative to the id table.
        super(bindingComponent, root0, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[1]
                );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }
}
