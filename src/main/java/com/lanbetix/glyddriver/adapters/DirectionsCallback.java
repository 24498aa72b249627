package com.lanbetix.glyddriver.adapters;

import com.lanbetix.glyddriver.api.model.GoogleDirectionsResponse;
import com.lanbetix.glyddriver.models.GoogleLegs;
import com.lanbetix.glyddriver.models.GoogleRoutes;
import com.lanbetix.glyddriver.common.DurationFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import myglyd.mahindra.driver.R;

/**
 * Shows the travel time and distance to a charging station from a directions response
 */
class DirectionsCallback implements Callback<GoogleDirectionsResponse> {
    final ChargingStationAdapter.StationViewHolder holder;
    final ChargingStationAdapter adapter;
    // The row the request was made for; a holder rebound since then ignores the reply.
    final int position;

    /**
     * @param adapter object of {@link ChargingStationAdapter}
     * @param holder  object of {@link ChargingStationAdapter.StationViewHolder}
     */
    DirectionsCallback(ChargingStationAdapter adapter, final
    ChargingStationAdapter.StationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = holder.getAdapterPosition();
    }

    /**
     * If response is successful, update changes in UI
     *
     * @param call     attach response of an API call
     * @param response response returned in the api call
     */
    @Override
    public void onResponse(Call<GoogleDirectionsResponse> call, Response<GoogleDirectionsResponse>
            response) {
        // An unsuccessful or empty response, one with no routes or legs, or one for a row the holder
        // no longer shows, leaves the time and distance text as it was.
        if (response.isSuccessful() && holder.getAdapterPosition() == position) {
            if (response.body() != null) {
                GoogleDirectionsResponse responseBody = response.body();
                if (responseBody != null) {
                    if (responseBody.getRoutes() != null) {
                        if (responseBody.getRoutes().size() > 0) {
                            GoogleRoutes route = responseBody.getRoutes().get(0);
                            if (route != null) {
                                if (route.getLegs() != null)
                                    if (route.getLegs().size() > 0) {
                                        // Totals cover every leg of the first route only. A leg
                                        // missing a duration or distance adds nothing to that
                                        // total.
                                        int durationInSeconds = 0;
                                        int distanceInMeters = 0;
                                        for (GoogleLegs leg : route.getLegs()) {
                                            if (leg.getDuration() != null) {
                                                durationInSeconds = durationInSeconds + leg.getDuration().getValue();
                                            }
                                            if (leg.getDistance() != null) {
                                                distanceInMeters = distanceInMeters + leg.getDistance().getValue();
                                            }
                                        }
                                        // Integer division truncates, so 119 s shows as 1 minute.
                                        int durationInMins = durationInSeconds / 60;
                                        float distanceInKms = distanceInMeters / 1000f;
                                        // Any exception while formatting or setting the text is
                                        // dropped, leaving the previous text in place.
                                        try {
                                            holder.timeText.setText(DurationFormatter.formatDuration(durationInMins));
                                            holder.distanceText.setText(adapter.context.getString(R.string.duration_in_kms, String.valueOf(distanceInKms)));
                                        } catch (Exception ignored) {
                                        }

                                    }
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * A failed request leaves the row's time and distance text unchanged.
     */
    @Override
    public void onFailure(Call<GoogleDirectionsResponse> call, Throwable t) {

    }
}
