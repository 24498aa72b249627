/*
 * A Retrofit callback for the trip rows after the first reads the first route of a Directions
 * response and adds up its leg durations. It writes that total, in whole minutes, to the row's ETA
 * label through the shared formatter. Responses without routes or legs, unsuccessful replies and
 * failures all leave the label as it was.
 */
package com.lanbetix.glyddriver.adapters;

import android.util.Log;

import com.lanbetix.glyddriver.api.model.GoogleDirectionsResponse;
import com.lanbetix.glyddriver.binding.CustomerEtaBaseBinding;
import com.lanbetix.glyddriver.common.DurationFormatter;
import com.lanbetix.glyddriver.models.GoogleLegs;
import com.lanbetix.glyddriver.models.GoogleRoutes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class NextItemDirectionsCallback implements Callback<GoogleDirectionsResponse> {

    final TripListAdapter adapter;
    final CustomerEtaBaseBinding binding;

    NextItemDirectionsCallback(TripListAdapter adapter, CustomerEtaBaseBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
    }
    @Override
    public void onResponse(Call<GoogleDirectionsResponse> call, Response<GoogleDirectionsResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            GoogleDirectionsResponse googleDirectionsResponse = response.body();
            if (googleDirectionsResponse != null && googleDirectionsResponse.getRoutes() != null && googleDirectionsResponse.getRoutes().size() > 0) {
                List<GoogleRoutes> routes = googleDirectionsResponse.getRoutes();
                GoogleRoutes googleRoute = routes.get(0);
                // Alternative routes beyond index 0 are ignored, and a route with no legs produces
                // no update.
                if (googleRoute != null && googleRoute.getLegs() != null && googleRoute.getLegs().size() > 0) {
                    int totalDuration = 0;
                    for (GoogleLegs leg : googleRoute.getLegs()) {

                        if(leg.getDuration()!= null) {
                            // Only legs whose duration is present add to the total, so a route
                            // where no leg has one shows an ETA of zero minutes.
                            totalDuration = totalDuration+leg.getDuration().getValue();
                        }

                    }
                    int roundedOffDuration;
                    // Seconds become whole minutes by truncating division. For example, 59 seconds
                    // gives 0, and 3659 seconds gives 60.
                    roundedOffDuration= totalDuration/60;
                    Log.e("----Durarion","" +
                            roundedOffDuration);
                    // Errors raised while formatting or setting the text are caught and dropped
                    // silently.
                    try {
                        binding.etaLabelText.setText(DurationFormatter.formatEta(roundedOffDuration));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Nothing happens on failure, so the ETA from any earlier response stays visible.
     */
    @Override
    public void onFailure(Call<GoogleDirectionsResponse> call, Throwable t) {
    }
}
