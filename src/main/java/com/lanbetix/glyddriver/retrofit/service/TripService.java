/*
 * Trip-flow calls on the platform API plus route queries to a directions web API. Trip data,
 * server time, status updates and no-show calls use slash-prefixed paths that resolve from the
 * host root. The two directions calls use a relative path that resolves under the base URL's path.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.google.gson.JsonObject;
import com.lanbetix.glyddriver.api.model.GetTripDataResponseModel;
import com.lanbetix.glyddriver.api.model.GoogleDirectionsResponse;
import com.lanbetix.glyddriver.api.model.NoShowCautionRequestModel;
import com.lanbetix.glyddriver.api.model.NoShowRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateTripStatusRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface TripService {
    @GET("/api/v1/trip-flow/{tripId}/")
    Call<GetTripDataResponseModel> getTripData(@Path("tripId") String tripId
    );

    /**
     * Returns a raw JsonObject, and reading the time field is left to the caller.
     */
    @GET("/api/v1/current-time")
    Call<JsonObject> getCurrentTime();

    @POST("/api/v1/trip-flow/{tripId}/")
    Call<List<String>> updateTripStatus(@Path("tripId") String tripId,
                                       @Body UpdateTripStatusRequest updateTripStatusRequest
    );

    @POST("/api/v1/no-show-caution-message/")
    Call<Void> sendNoShowCaution(@Body NoShowCautionRequestModel noShowCautionRequestModel);

    /**
     * Posts to the same trip-flow URL as updateTripStatus with a different body; both return the
     * reply as a list of strings.
     */
    @POST("/api/v1/trip-flow/{tripId}/")
    Call<List<String>> updateNoShow(@Path("tripId") String tripId,
                                   @Body NoShowRequestModel noShowRequestModel
    );

    @GET("api/directions/json")
    Call<GoogleDirectionsResponse> getDirections(@Query("origin") String origin,
                                                @Query("destination") String destination,
                                                @Query("key") String key);

    /**
     * Same endpoint as getDirections with an extra waypoints parameter. Passing null for it drops
     * the parameter and gives the plain origin-to-destination query.
     */
    @GET("api/directions/json")
    Call<GoogleDirectionsResponse> getDirectionsWithWaypoints(@Query("origin") String origin,
                                                             @Query("destination") String destination,
                                                             @Query("waypoints") String waypoints,
                                                             @Query("key") String key);
}
