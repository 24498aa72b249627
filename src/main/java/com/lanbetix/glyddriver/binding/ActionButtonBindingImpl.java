/*
 * Binds the action-button layout: setButtonVisible stores the flag, marks a dirty bit and requests
 * a rebind, and the later executeBindings pass turns the flag into VISIBLE or GONE on the button.
 * Dirty bits are read and cleared under the object's lock, so a change made during a pass stays
 * pending for the next one.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import myglyd.mahindra.driver.R;

public class ActionButtonBindingImpl extends ActionButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress view is found by id, into slot 2; the root (slot 0) and the button
        // (slot 1) come from their binding tags.
        sViewsWithIds.put(R.id.progress, 2);

    }

    private final RelativeLayout root;
    /**
     * Starts all ones; the constructor's invalidateAll then overwrites it with 0x2, still inside
     * the 0x3 mask, so the first pass sets the button's visibility even if no setter ran.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
        synchronized(this) {
            // Bit 0x1 marks the visibility flag as changed; invalidateAll uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean buttonVisible = this.buttonVisible;
        int actionButtonVisibility = 0;

        // Mask 0x3 covers a flag change or a full invalidate; e.g. setButtonVisible(false) leaves
        // 0x1, 0x1 & 0x3 is non-zero, so the button is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= buttonVisible ? 0x8L : 0x4L;
            }
            actionButtonVisibility = buttonVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.Button) bindings[1]
                );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }
}
