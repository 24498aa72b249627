/*
 * Binds a station card layout to its views once, with nothing to update later. The static id table
 * tells mapBindings which of ten slots each view fills, and the private constructor casts those
 * slots into the base fields. A single dirty bit exists only so that the invalidate, pending and
 * execute cycle finishes: executeBindings clears it, and hasPendingBindings turns false.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class StationItemBindingImpl extends StationItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        // Ids fill slots 1 to 9; slot 0, the root card, is found by mapBindings without an entry.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_of_station, 1);
        sViewsWithIds.put(R.id.verified_mark, 2);
        sViewsWithIds.put(R.id.fast_charger_mark, 3);
        sViewsWithIds.put(R.id.type_of_charger, 4);
        sViewsWithIds.put(R.id.price_per_unit, 5);
        sViewsWithIds.put(R.id.cash_icon_layout, 6);
        sViewsWithIds.put(R.id.time_to_reach_station, 7);
        sViewsWithIds.put(R.id.distance_from_driver, 8);
        sViewsWithIds.put(R.id.navigate_to_station, 9);
        viewsWithIds = sViewsWithIds;
    }

    public StationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; the pass only takes and clears the flags under the lock.
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this binding sets.
            dirtyFlags = 1;
        }
        requestRebind();
    }


    private StationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (CustomTextView) bindings[8]
                , (ImageView) bindings[3]
                , (CustomTextView) bindings[1]
                , (ImageView) bindings[9]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[7]
                , (CardView) bindings[0]
                , (CustomTextView) bindings[4]
                , (ImageView) bindings[2]
        );
        // this.root is the card field from slot 0, while setRootTag below receives the View
        // parameter.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
