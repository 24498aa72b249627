/*
 * Handles issue-chip taps on the rating screen: the chip's index picks the reason from the
 * fragment's issueOptions and decides whether a commuter list appears before submitting.
 */
package com.lanbetix.glyddriver.rating;

import android.text.TextUtils;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.customwidgets.chips.ChipSelectListener;

class ChipSelectionListener implements ChipSelectListener{

        final RatingFragment fragment;

        ChipSelectionListener(RatingFragment fragment){
                this.fragment = fragment;
        }
        @Override
        public void onChipSelected(int i) {
                // Chip 0 shows the commuter list, closes the submit gate (loading false) and loads
                // commuters for CURRENT_TRIP_ID, or leaves through showNoTrips when there is none;
                // any other chip, say chip 2, sets reason to issueOptions[2] and opens the gate at
                // once.
                if(i == 0){
                        fragment.binding.setListVisible(true);
                        fragment.binding.setLoading(false);
                        fragment.reason = fragment.issueOptions[i];
                        if(!TextUtils.isEmpty(AppPreferences.getInstance(fragment.getActivity()).getString("CURRENT_TRIP_ID"))) {
                                fragment.presenter.loadCommuters(AppPreferences.getInstance(fragment.getActivity()).getString("CURRENT_TRIP_ID"));
                        } else {
                                fragment.showNoTrips();
                        }
                } else {
                        fragment.binding.setListVisible(false);
                        fragment.binding.setLoading(true);
                        fragment.reason = fragment.issueOptions[i];
                }
        }

        @Override
        public void onChipDeselected(int i) {

        }


}
