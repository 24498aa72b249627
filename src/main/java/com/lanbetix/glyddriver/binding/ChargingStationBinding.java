/*
 * Connects the charging-station layout to three inputs: whether the driver is charging, whether
 * the trip icon is shown, and the location label text. Each setter stores its value, ORs one bit
 * into dirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * same lock and updates only the views whose bit is set, or every view when the full-rebind bit
 * 0x8 from invalidateAll is set. Views are found once, in the constructor, through mapBindings,
 * whose slot array is cast into the base-class fields.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;
import com.lanbetix.glyddriver.customwidgets.chips.ChipCloud;

import myglyd.mahindra.driver.R;

public class ChargingStationBinding extends ChargingStationBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slot indices 4 to 13. Slots 0 to 3 (the root and the three bound
        // views) have no id entry here, so mapBindings fills them from their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charging_station_card_view, 4);
        sViewsWithIds.put(R.id.location_icon, 5);
        sViewsWithIds.put(R.id.location_text_box, 6);
        sViewsWithIds.put(R.id.location_text, 7);
        sViewsWithIds.put(R.id.driver_location_text, 8);
        sViewsWithIds.put(R.id.current_location_icon, 9);
        sViewsWithIds.put(R.id.trip_details_label, 10);
        sViewsWithIds.put(R.id.chip_cloud_filters, 11);
        sViewsWithIds.put(R.id.back_to_home, 12);
        sViewsWithIds.put(R.id.progress, 13);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    // 0x1: charging, 0x2: location icon visibility, 0x4: location text, 0x8: full rebind
    private long dirtyFlags = -1L;

    public ChargingStationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 14 is the slot count, covering indices 0 through 13 as read by the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private ChargingStationBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 1, 2 and 3 become stationList, locationLabel and tripIcon. A slot cast to the
        // wrong type fails with ClassCastException here, at construction.
        super(bindingComponent, root, 0, (CustomButton) bindings[12], (CardView) bindings[4], (RecyclerView) bindings[1], (ChipCloud) bindings[11], (ImageView) bindings[9], (CustomTextView) bindings[8], (CustomTextView) bindings[2], (ImageView) bindings[5], (CustomTextView) bindings[7], (LinearLayout) bindings[6], (FrameLayout) bindings[13], (ImageView) bindings[3], (CustomTextView) bindings[10]);
        // Clears the tags of the tag-located views and the root once their slots have been filled.
        this.stationList.setTag(null);
        this.locationLabel.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tripIcon.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x8, replacing the all-ones starting value, so the first
        // executeBindings applies all three inputs.
        invalidateAll();
    }

    @Override
    public void setCharging(final boolean charging) {
        // The value is stored before the bit is set, so the pass that the bit triggers reads the
        // new value. Bit 0x1 selects the visibility of the station list and the location label.
        this.charging = charging;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLocationText(@Nullable final String locationText) {
        this.locationText = locationText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLocationIconVisible(boolean visible) {
        this.locationIconVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A setter that runs during the pass
            // therefore leaves its bit for the next pass instead of having it erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean locationIconVisible = this.locationIconVisible;
        final String locationText = this.locationText;

        final boolean charging = this.charging;
        int stationListStatus = 0;
        int locationLabelStatus = 0;
        // Runs for bit 0x1 or 0x8. Example: after only setCharging(true), dirtyFlags is 0x1. Since
        // 0x1 & 0x9 is nonzero, stationList becomes VISIBLE and locationLabel becomes GONE. Both
        // 0x1 & 0xa and 0x1 & 0xc are 0, so the trip icon and the label text stay untouched.
        if ((dirtyFlags & 0x9L) != 0L) {
            if ((dirtyFlags & 0x9L) != 0L) {
                if (charging) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // The station list shows while charging, and the location label shows otherwise.
            stationListStatus = (charging ? View.VISIBLE : View.GONE);
            locationLabelStatus = (charging ? View.GONE : View.VISIBLE);
        }

        // The placeholder 0 is never applied, because the view update below uses the same 0xa mask
        // that computes it.
        int visibility = 0;
        if ((dirtyFlags & 0xaL) != 0L) {
            if ((dirtyFlags & 0xaL) != 0L) {
                if (locationIconVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            visibility = (locationIconVisible ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.locationLabel, locationText);
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            this.tripIcon.setVisibility(visibility);
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            this.stationList.setVisibility(stationListStatus);
            this.locationLabel.setVisibility(locationLabelStatus);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // or invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
