/*
 * Turns a directions reply into a route estimate. Only the first route is used: its legs'
 * durations and distances are summed, stored through EtaResponseTracker with the current trip ID
 * and next status from preferences, and handed to onRouteEstimate. Missing routes, an unsuccessful
 * reply or a network failure call onRouteError instead.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.api.model.GoogleDirectionsResponse;
import com.lanbetix.glyddriver.models.GoogleLegs;
import com.lanbetix.glyddriver.models.GoogleRoutes;
import com.lanbetix.glyddriver.tracking.EtaResponseTracker;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GoogleDirectionsCallback implements Callback<GoogleDirectionsResponse> {
    final TripPresenter tripActions;
    final TripActions.TripActionsCallback callback;
    final String origin;
    final String destination;
    final Calendar expectedTime;

    GoogleDirectionsCallback(TripPresenter tripActions,
                                    TripActions.TripActionsCallback callback,
                                    String origin, String destination,
                                    Calendar expectedTime) {
        this.tripActions = tripActions;
        this.callback = callback;
        this.origin = origin;
        this.destination = destination;
        this.expectedTime = expectedTime;
    }

    @Override
    public void onResponse(Call<GoogleDirectionsResponse> call,
                           Response<GoogleDirectionsResponse> res) {
        callback.hideProgress();
        if (res.isSuccessful() && res.body() != null) {
            GoogleDirectionsResponse response1 = res.body();
            if (response1 != null && response1.getRoutes() != null &&
                    response1.getRoutes().size() > 0) {
                List<GoogleRoutes> routes = response1.getRoutes();
                GoogleRoutes route = routes.get(0);
                // Legs whose duration or distance is null add nothing to the sums.
                int totalDurationInSeconds = 0;
                float totalDistanceInMeters = 0f;
                // When the first route is null or has no legs, neither onRouteEstimate nor
                // onRouteError is called; only progress is hidden.
                if (route != null && route.getLegs() != null && route.getLegs()
                        .size() > 0) {
                    for (GoogleLegs leg : route.getLegs()) {
                        if (leg.getDuration() != null) {
                            totalDurationInSeconds += leg.getDuration().getValue();
                        }
                        if (leg.getDistance() != null) {
                            totalDistanceInMeters += leg.getDistance().getValue();
                        }
                    }
                    // Integer division truncates. Legs of 300, 420 and 150 seconds total 870 s,
                    // which gives 14 minutes; distances of 2500, 3100 and 900 metres give 6.5 km.
                    // The raw total in seconds is also passed on.
                    int etaMinutes = totalDurationInSeconds / 60;
                    float etaDistance = totalDistanceInMeters / 1000;
                    // Both values are saved as strings, with the distance in kilometres including
                    // its decimal part.
                    EtaResponseTracker.saveEtaResponse(origin, destination,
                            tripActions.preferences.getString("CURRENT_TRIP_ID"),
                            tripActions.preferences.getString("NEXT_TRIP_STATUS"),
                            String.valueOf(etaMinutes), String.valueOf(etaDistance));
                    callback.onRouteEstimate(etaMinutes, etaDistance, expectedTime,
                            totalDurationInSeconds);
                }
            } else {
                callback.onRouteError();
            }
        } else {
            callback.onRouteError();
        }
    }

    @Override
    public void onFailure(Call<GoogleDirectionsResponse> call, Throwable t) {
        // Here the error is reported before progress is hidden, the reverse of the order used in
        // onResponse.
        callback.onRouteError();
        callback.hideProgress();
    }
}
