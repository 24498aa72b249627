/*
 * Binds the intro layout, which has no binding expressions. Construction maps the view tree into
 * six slots, passes them to the parent constructor, clears the root's tag and requests a first
 * rebind. After that, invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear a single dirty flag.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import myglyd.mahindra.driver.R;

public class IntroLayoutBindingImpl extends IntroLayoutBinding {

    private static final IncludedLayouts includeBinding = null;
    /**
     * Maps view ids to slots 1 to 5 of the mapBindings array. Slot 0 is kept for the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.indicator_container, 4);
        sViewsWithIds.put(R.id.intro_btn_skip, 5);
    }

    /**
     * Every bit starts set, so hasPendingBindings reports true until the constructor's
     * invalidateAll resets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public IntroLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includeBinding, sViewsWithIds));
    }

    private IntroLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (ViewPager) bindings[2]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (Button) bindings[5]
                , (RelativeLayout) bindings[0]
        );
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock is all this method does, because no
        // view receives a bound value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
