/*
 * Stores, per trip order, which driver-arriving notice the server accepted. A rejected reply hands
 * the minute count back to the callback.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.api.model.DriverArrivingResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DriverArrivingCallback implements Callback<DriverArrivingResponseModel> {
    final TripPresenter tripActions;
    final int notifyMinutes;
    final Long tripOrder;
    final TripActions.TripActionsCallback callback;

    DriverArrivingCallback(TripPresenter tripActions, int notifyMinutes,
                                  Long tripOrder, TripActions.TripActionsCallback callback) {
        this.tripActions = tripActions;
        this.notifyMinutes = notifyMinutes;
        this.tripOrder = tripOrder;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DriverArrivingResponseModel> call,
                           Response<DriverArrivingResponseModel> res) {
        // The in-flight flag is cleared on both the response and the failure paths.
        tripActions.arrivalRequested = false;
        if (res.isSuccessful() && res.body() != null) {
            // A 5-minute notice also marks the 10-minute one as done. Example: tripOrder 3 with
            // notifyMinutes 5 stores "35" and "310", while tripOrder 3 with 10 stores only "310".
            // Other minute values store nothing.
            if (notifyMinutes == 5) {
                tripActions.preferences.putString("NOTIFIED_DRIVER_ARRIVING_IN_5_MINUTES_FOR_CURRENT_COMMUTER",
                        tripOrder + "" + notifyMinutes);
                tripActions.preferences.putString("NOTIFIED_DRIVER_ARRIVING_IN_10_MINUTES_FOR_CURRENT_COMMUTER",
                        tripOrder + "10");
            } else if (notifyMinutes == 10) {
                tripActions.preferences.putString("NOTIFIED_DRIVER_ARRIVING_IN_10_MINUTES_FOR_CURRENT_COMMUTER",
                        tripOrder + "" + notifyMinutes);
            }
        } else {
            // A non-2xx reply or an empty body is passed back as onDriverArrivingIn with the same
            // minute count.
            callback.onDriverArrivingIn(notifyMinutes);
        }
    }

    @Override
    public void onFailure(Call<DriverArrivingResponseModel> call, Throwable t) {
        tripActions.arrivalRequested = false;
        callback.hideProgress();
        callback.showCommuterError(null);
    }
}
