/*
 * Binds a layout holding an image, a title, a description and an exit button, and passes four of
 * its views to RetryLayoutBinding while keeping the root layout privately. It has no settable
 * properties. invalidateAll sets bit 0x1 and requests a rebind, executeBindings clears the bit
 * without touching any view, and hasPendingBindings reports whether that bit is still set.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class SuspendedBinding extends RetryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suspended_image, 1);
        sViewsWithIds.put(R.id.suspended_title, 2);
        // Slot 3 is found by the id no_internet_desc within this layout's view tree.
        sViewsWithIds.put(R.id.no_internet_desc, 3);
        sViewsWithIds.put(R.id.exit_button, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SuspendedBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Five slots: the root at 0 and four id-mapped views at 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SuspendedBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passed on in this order: exit button (slot 4), description (slot 3), image (slot 1),
        // title (slot 2).
        super(bindingComponent, root, 0, (CustomButton) bindings[4], (CustomTextView) bindings[3],
                (AppCompatImageView) bindings[1], (CustomTextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings reports false until invalidateAll sets bit
        // 0x1 again.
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
