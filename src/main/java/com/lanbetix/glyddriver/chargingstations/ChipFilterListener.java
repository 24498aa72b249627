/*
 * Maps the selected chip to the fragment's filter string, records an analytics event, and reloads
 * stations with the fragment's stored coordinates.
 */
package com.lanbetix.glyddriver.chargingstations;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.customwidgets.chips.ChipSelectListener;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

class ChipFilterListener implements ChipSelectListener {

    final ChargingStationsFragment fragment;

    ChipFilterListener(ChargingStationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChipSelected(int index) {
        // Index 0, 1 and 2 map to "All", "slow" and "fast". Any other index keeps the previous
        // filter and still reloads.
        if (index == 0){
            fragment.filter = "All";
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHARGING_STATIONS_SCREEN_FILTER_ALL_CLICKED"));
        }else if (index == 1){
            fragment.filter = "slow";
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHARGING_STATIONS_SCREEN_FILTER_SLOW_CLICKED"));
        }else if (index == 2){
            fragment.filter = "fast";
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHARGING_STATIONS_SCREEN_FILTER_FAST_CLICKED"));
        }
        // This reload runs on every selection, even when the same filter is picked again.
        fragment.loadStations(fragment.latitude, fragment.longitude);
    }

    /**
     * Deselecting does nothing, so the filter stays at the last selected chip.
     */
    @Override
    public void onChipDeselected(int index) {

    }
}
