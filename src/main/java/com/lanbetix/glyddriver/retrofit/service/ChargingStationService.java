/*
 * Three GET calls on one station-details endpoint that differ only in which filter flags they send
 * along with the coordinates. Retrofit leaves out any query parameter passed as null, so a null
 * flag is dropped from the URL.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.ChargingStations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface ChargingStationService {
    @GET("/api/v1/charging/station-details/")
    Call<List<ChargingStations>> getSlowChargingStations(@Query("is_slow_charging") Boolean slowCharging,
                                                        @Query("is_nearby") Boolean nearby,
                                                        @Query("latitude") String latitude,
                                                        @Query("longitude") String longitude);

    @GET("/api/v1/charging/station-details/")
    Call<List<ChargingStations>> getNearbyStations(@Query("is_nearby") Boolean nearby,
                                                  @Query("latitude") String latitude,
                                                  @Query("longitude") String longitude);

    /**
     * For example, getFastChargingStations(true, true, "12.97", "77.59") requests
     * /api/v1/charging/station-details/?is_fast_charging=true&is_nearby=true&latitude=12.97&longitude=77.59
     * from the host root.
     */
    @GET("/api/v1/charging/station-details/")
    Call<List<ChargingStations>> getFastChargingStations(@Query("is_fast_charging") Boolean fastCharging,
                                                        @Query("is_nearby") Boolean nearby,
                                                        @Query("latitude") String latitude,
                                                        @Query("longitude") String longitude);
}
