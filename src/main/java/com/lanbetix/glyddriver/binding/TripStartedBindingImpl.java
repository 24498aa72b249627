/*
 * Binds a layout that has a toolbar with a back button and title, and a card holding a location
 * icon and an auto-complete text field, passing these views to the constructor of
 * SearchToolbarBaseBinding. The layout has no binding expressions. Construction maps the tree into
 * nine slots, passes eight views up, clears the root's tag and requests a first rebind. After that
 * the dirty flag is only set and cleared.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class TripStartedBindingImpl extends SearchToolbarBaseBinding {

    private static final IncludedLayouts includeBinding = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        // Slots 1 to 8 come from view ids. Slot 0 is the root layout, which is taken separately.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.tool_bar_label, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.trip_started_card_view, 6);
        sViewsWithIds.put(R.id.location_icon, 7);
        sViewsWithIds.put(R.id.location_find_txt, 8);
    }

    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public TripStartedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includeBinding, sViewsWithIds));
    }

    private TripStartedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, so the slot numbers are not
        // sequential: the back button comes from slot 3, the content layout from slot 5, the text
        // field from slot 8, and so on.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (AutoCompleteTextView) bindings[8]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[2]
                , (CustomTextView) bindings[4]
                , (Toolbar) bindings[1]
                , (CardView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because nothing else sets flags here. hasPendingBindings sees
            // the bit until executeBindings clears it.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
