/*
 * Binds a drawer layout that includes a checklist app bar and a navigation header. Construction
 * maps the tree into seven slots: the drawer goes in slot 0, an inner relative layout in slot 1,
 * the two included bindings in slots 2 and 3, and the navigation view, menu list and version text
 * in slots 4 to 6. Invalidating, checking for pending work and executing are all passed down to
 * the two included bindings.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class MainDrawerBindingImpl extends AppBarDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts includeBinding;
    private static final SparseIntArray sViewsWithIds;
    static {
        includeBinding = new ViewDataBinding.IncludedLayouts(7);
        // Parent index 0 is the drawer layout. Its check_list_app_bar_main include fills slot 2.
        includeBinding.setIncludes(0,
                new String[] {"check_list_app_bar_main"},
                new int[] {2},
                new int[] {R.layout.check_list_app_bar_main});
        // Parent index 1 is the inner relative layout. Its nav_header_main include fills slot 3.
        includeBinding.setIncludes(1,
                new String[] {"nav_header_main"},
                new int[] {3},
                new int[] {R.layout.nav_header_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 4);
        sViewsWithIds.put(R.id.drawer_menu, 5);
        sViewsWithIds.put(R.id.versionText, 6);
    }

    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includeBinding, sViewsWithIds));
    }

    private MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ChecklistScreenBinding) bindings[2]
                , (DrawerLayout) bindings[0]
                , (ListView) bindings[5]
                , (DriverInfoBaseBinding) bindings[3]
                , (NavigationView) bindings[4]
                , (CustomTextView) bindings[6]
        );
        this.drawerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets its own bit, then invalidates both nested bindings so their views are rebound
            // in the same pass.
            mDirtyFlags = 4L;
        }
        appBarBinding.invalidateAll();
        navHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock. The nested bindings are
        // asked outside the lock, and if either has pending work, the whole layout counts as
        // pending.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (navHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // With no expressions of its own, this method only runs the pending bindings of the
            // app bar and then those of the header.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(appBarBinding);
        ViewDataBinding.executeBindingsOn(navHeaderBinding);
    }
}
