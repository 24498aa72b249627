/*
 * Runs once the server clock query finishes. When server time arrives, it stores that time as the
 * driver-arrived time, records the trip's expected start time once per trip, and then opens the
 * drop-commuter step for the current trip and commuter. When the query fails, a blocking
 * no-internet dialog replaces any open one, and its OK button retries submitArrivedTrip with the
 * same event response.
 */
package com.lanbetix.glyddriver.home.trip;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.models.EventResponse;

import java.util.Calendar;

import myglyd.mahindra.driver.R;

class RetryDialogCallback implements DateUtils.ServerTimeListener {
    final ActiveJobFragment fragment;
    final EventResponse response;

    RetryDialogCallback(ActiveJobFragment fragment, EventResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onServerTimeReceived(Calendar currentTime) {
        fragment.dismissProgress();
        AppPreferences.getInstance(fragment.getContext()).putString("DRIVER_ARRIVED_TIME",
                DateUtils.formatDateTime(currentTime));
        // A per-trip flag, made of the key plus the trip ID, ensures the expected start time is
        // written at most once for each trip.
        String currentTripId = AppPreferences.getInstance(fragment.getContext())
                .getString("CURRENT_TRIP_ID");
        if (!AppPreferences.getInstance(fragment.getContext())
                .getBoolean("EXPECTED_TRIP_START_TIME_SET_FOR_TRIP" + currentTripId)) {
            // The flag is set before the expected time is checked, so a trip whose details lack
            // that time is never rechecked on later calls.
            AppPreferences.getInstance(fragment.getContext())
                    .putBoolean("EXPECTED_TRIP_START_TIME_SET_FOR_TRIP" + currentTripId, true);
            if (fragment.tripDetails != null && !TextUtils.isEmpty(fragment.tripDetails
                    .getExpectedTime())) {

                Calendar expectedTripStartTime = DateUtils
                        .parseDateTime(fragment.tripDetails.getExpectedTime());

                AppPreferences.getInstance(fragment.getContext())
                        .putString("EXPECTED_TRIP_START_TIME",
                                DateUtils.formatDateTime(expectedTripStartTime));
            }
        }
        // The trip ID and order come from preferences, not from the fragment. The early-drop
        // argument is always false here.
        fragment.tripPresenter.showDropCommuterWithResponse(
                AppPreferences.getInstance(fragment.getActivity())
                        .getString("CURRENT_TRIP_ID"),
                AppPreferences.getInstance(fragment.getActivity())
                        .getLong("CURRENT_TRIP_ORDER"), false,
                String.valueOf(fragment.tripDetails.getCommuter().getId()), response);
    }

    @Override
    public void onServerTimeFailed() {
        fragment.dismissProgress();
        // No dialog is shown once the fragment is detached or the activity is finishing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Any existing dialog is dismissed first, so fragment.dialog holds only one dialog at a
        // time.
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }

        fragment.dialog = new Dialog(fragment.getActivity());
        fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragment.dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.dialog.setContentView(R.layout.no_internet_view);
        // The dialog is not cancelable. The OK button is the only way out, and it retries the
        // arrival submission.
        fragment.dialog.setCancelable(false);
        fragment.dialog.findViewById(R.id.ok_button).setOnClickListener(view -> {
            fragment.dialog.dismiss();
            fragment.submitArrivedTrip(response);
        });
        fragment.dialog.show();
    }
}
