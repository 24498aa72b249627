/*
 * Binds the low-charge layout to LowChargeBaseBinding's three view fields and keeps the root
 * layout privately. It has no settable properties. The constructor finds the four slots through
 * mapBindings. The dirty flag only records whether a rebind pass is still pending after
 * invalidateAll.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class LowChargeBinding extends LowChargeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.low_charge_text, 1);
        sViewsWithIds.put(R.id.refresh_button, 2);
        sViewsWithIds.put(R.id.check_out_button, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LowChargeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Four slots: the root at 0 plus the three id-mapped views at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LowChargeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 3 is the check-out button, slot 1 the message and slot 2 the refresh icon, passed
        // in the base constructor's positional order.
        super(bindingComponent, root, 0, (CustomButton) bindings[3], (CustomTextView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Updates no view. Clearing the flags is what makes hasPendingBindings return false after
        // a pass.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending, because no individual bit is tested.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
