/*
 * A Retrofit callback for the first trip row takes the first route of a Directions response and
 * adds up the durations of its legs. It turns the total into whole minutes and writes the
 * formatted ETA into the row's binding. An unsuccessful response, an empty route list or a failed
 * call leaves the label unchanged.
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

class FirstItemDirectionsCallback implements Callback<GoogleDirectionsResponse> {

    final TripListAdapter adapter;
    final CustomerEtaBaseBinding binding;

    FirstItemDirectionsCallback(TripListAdapter adapter, CustomerEtaBaseBinding binding) {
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
                // Only the first route is read, and it must have at least one leg before anything
                // is shown.
                if (googleRoute != null && googleRoute.getLegs() != null && googleRoute.getLegs().size() > 0) {
                    int totalDuration = 0;
                    for (GoogleLegs leg : googleRoute.getLegs()) {

                        if(leg.getDuration()!= null) {
                            // Legs without a duration are skipped rather than counted as zero-time
                            // errors, so the total covers only the legs that report one.
                            totalDuration = totalDuration+leg.getDuration().getValue();
                        }

                    }
                    int roundedOffDuration;
                    // Integer division turns the summed Directions seconds into whole minutes and
                    // drops the remainder. For example, legs of 400, 500 and 250 seconds total
                    // 1150, which gives 19 minutes.
                    roundedOffDuration= totalDuration/60;
                    Log.e("----Durarion","" +
                            roundedOffDuration);
                    // Any exception from formatting or from setting the text is swallowed, and the
                    // label keeps its earlier value.
                    try {
                        binding.etaLabelText.setText(DurationFormatter.formatEta(roundedOffDuration));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * On a network failure the row keeps whatever ETA text it already had.
     */
    @Override
    public void onFailure(Call<GoogleDirectionsResponse> call, Throwable t) {
    }
}
