/*
 * Binds the no-internet layout, which has an image, a title, a description, a retry button and a
 * progress frame, to NoInternetBaseBinding's fields, and keeps the root layout privately. It has
 * no settable properties. The dirty flag is set by invalidateAll, cleared by executeBindings, and
 * read only by hasPendingBindings.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class NoInternetBinding extends NoInternetBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_image, 1);
        sViewsWithIds.put(R.id.no_internet_title, 2);
        sViewsWithIds.put(R.id.no_internet_desc, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public NoInternetBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Six slots: the root at 0 and five id-mapped views at 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private NoInternetBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots go to the base constructor as description (3), image (1), title (2), progress
        // frame (5) and retry button (4).
        super(bindingComponent, root, 0, (CustomTextView) bindings[3], (AppCompatImageView) bindings[1], (CustomTextView) bindings[2], (FrameLayout) bindings[5], (CustomButton) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Changes no view. It only resets the flags, so hasPendingBindings reports false until
        // invalidateAll runs again.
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
            // 1L marks a pass as pending; since no bit is tested individually, any nonzero value
            // has the same effect.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
