/*
 * Applies a trip-status reply to the trip screen and to preferences. A successful reply first sets
 * the seat selection mode and logs an analytics event with the trip ID and both statuses. Then, if
 * an expected (next) status is present, it saves that status with the current order, delivers the
 * trip details and switches the UI state to match. The current status is checked separately for
 * started, completed, and cancelled or break_down. Any other reply, or a network failure, reports
 * onTripDataError and logs to Crashlytics.
 */
package com.lanbetix.glyddriver.home.trip;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.GetTripDataResponseModel;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TripStatusCallback implements Callback<GetTripDataResponseModel> {
    final TripPresenter tripActions;
    final TripActions.TripActionsCallback callback;
    final String tripId;

    TripStatusCallback(TripPresenter tripActions,
                              TripActions.TripActionsCallback callback, String tripId) {
        this.tripActions = tripActions;
        this.callback = callback;
        this.tripId = tripId;
    }

    @Override
    public void onResponse(Call<GetTripDataResponseModel> call,
                           Response<GetTripDataResponseModel> res) {
        callback.hideProgress();
        if (res.isSuccessful() && res.body() != null) {
            GetTripDataResponseModel tripDataResponse = res.body();
            // Seat selection means all seats only for "all_seats" in any case. Null, empty or any
            // other value chooses the restricted mode.
            if (!TextUtils.isEmpty(tripDataResponse.getSeatSelectionType()) &&
                    tripDataResponse.getSeatSelectionType().equalsIgnoreCase("all_seats")) {
                callback.onSeatSelectionType(true);
            } else {
                callback.onSeatSelectionType(false);
            }
            if (tripDataResponse != null) {
                // The event is queued in the local database, and absent statuses are written as
                // empty strings. Example: trip 42 with current status started and expected status
                // pickup gives a response text holding tripId 42 and those two statuses.
                AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_TRIP_FLOW_API_CALLED");
                String currentStatus = TextUtils.isEmpty(tripDataResponse.getCurrentStatus())
                        ? "" : tripDataResponse.getCurrentStatus();
                String nextTripStatus = TextUtils.isEmpty(tripDataResponse.getExpectedStatus())
                        ? "" : tripDataResponse.getExpectedStatus();
                event.setResponse("{tripId: " + tripId + "', currentStatus: " + currentStatus + ", expectedStatus: " + nextTripStatus + "}");
                SSMSApplication.getDatabase().eventDao().insertEvent(event);
            }
            if (!TextUtils.isEmpty(tripDataResponse.getExpectedStatus())) {
                // NEXT_TRIP_STATUS and CURRENT_TRIP_ORDER are updated only when an expected status
                // is present.
                tripActions.preferences.putString("NEXT_TRIP_STATUS",
                        tripDataResponse.getExpectedStatus());
                tripActions.preferences
                        .putLong("CURRENT_TRIP_ORDER", tripDataResponse.getCurrentOrder());
                callback.onTripDetails(tripDataResponse.getTripDetails(),
                        tripDataResponse.getOtherPassengers());
                // A missing current status matches none of the checks here or below.
                if ("started".equalsIgnoreCase(tripDataResponse.getCurrentStatus())) {
                    callback.hideTripButtons();
                    callback.onTripStarted();
                    callback.showArrivedState();
                }
                // The expected status picks one UI state. A current status of started has already
                // run its block above, so, for example, current started with expected arrived
                // hides the buttons and shows the arrived state twice.
                if (tripDataResponse.getExpectedStatus().equalsIgnoreCase("arrived")) {
                    callback.hideTripButtons();
                    callback.showArrivedState();
                } else if (tripDataResponse.getExpectedStatus().equalsIgnoreCase("pickup")) {
                    callback.hideTripButtons();
                    callback.showPickupState();
                    // Pickup clears the drop-button key. Started, below, clears that key along
                    // with both driver-arriving notice keys, while completed clears only the
                    // notice keys.
                    tripActions.preferences.putString("DROP_BUTTON_ENABLED_FOR_CURRENT_COMMUTER", "");
                } else if (tripDataResponse.getExpectedStatus().equalsIgnoreCase("drop")) {
                    callback.hideTripButtons();
                    callback.onDropOffRequired();
                } else if (tripDataResponse.getExpectedStatus().equalsIgnoreCase("started")) {
                    tripActions.preferences.putString("NOTIFIED_DRIVER_ARRIVING_IN_5_MINUTES_FOR_CURRENT_COMMUTER", "");
                    tripActions.preferences.putString("NOTIFIED_DRIVER_ARRIVING_IN_10_MINUTES_FOR_CURRENT_COMMUTER", "");
                    tripActions.preferences.putString("DROP_BUTTON_ENABLED_FOR_CURRENT_COMMUTER", "");
                    callback.showDriverArrivingState();
                } else if (tripDataResponse.getExpectedStatus().equalsIgnoreCase("completed")) {
                    callback.onTripCompletedState();
                    tripActions.preferences.putString("NOTIFIED_DRIVER_ARRIVING_IN_5_MINUTES_FOR_CURRENT_COMMUTER", "");
                    tripActions.preferences.putString("NOTIFIED_DRIVER_ARRIVING_IN_10_MINUTES_FOR_CURRENT_COMMUTER", "");
                }
            } else {
                // Without an expected status, the saved next status is emptied and no trip details
                // or UI state are delivered.
                tripActions.preferences.putString("NEXT_TRIP_STATUS", "");
            }

            // Runs whether or not an expected status was present. Completed takes precedence, and
            // both cancelled and break_down report a cancellation.
            if ("completed".equalsIgnoreCase(tripDataResponse.getCurrentStatus())) {
                callback.onTripCompleted();
            } else if ("cancelled".equalsIgnoreCase(tripDataResponse.getCurrentStatus())
                    || "break_down".equalsIgnoreCase(tripDataResponse.getCurrentStatus())) {
                callback.onTripCancelled();
            }

        } else {
            // A 2xx reply with no body is treated the same as an error.
            callback.onTripDataError();
            try {
                Crashlytics.logException(new Exception("Exception in Get " +
                        "trip Status API"));
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onFailure(Call<GetTripDataResponseModel> call, Throwable t) {
        callback.hideProgress();
        callback.onTripDataError();
        try {
            Crashlytics.logException(new Exception("Exception in Get " +
                    "trip Status API onFailure"));
        } catch (Exception ignored) {

        }
    }
}
