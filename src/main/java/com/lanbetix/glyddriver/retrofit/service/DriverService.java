/*
 * Retrofit calls for a driver's session on the platform API: config, check-in and check-out,
 * arriving updates, city banners, analytics events and status. Paths with a leading '/' resolve
 * from the host root, while the others append to the base URL's path. With a base whose path is
 * just '/', both forms reach the same URL.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.BannerResponseModel;
import com.lanbetix.glyddriver.api.model.DriverArrivingRequestModel;
import com.lanbetix.glyddriver.api.model.DriverArrivingResponseModel;
import com.lanbetix.glyddriver.api.model.DriverCheckInCheckOutResponseModel;
import com.lanbetix.glyddriver.api.model.DriverCheckInRequestModel;
import com.lanbetix.glyddriver.api.model.DriverStatusResponseModel;
import com.lanbetix.glyddriver.api.model.EventsRequestModel;
import com.lanbetix.glyddriver.api.model.EventsResponseModel;
import com.lanbetix.glyddriver.config.AppConfig;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface DriverService {
    /*
     * This method to fetch driver config
     */

    @GET("/api/v1/driver/config")
    Call<AppConfig> getDriverConfig();


    @POST("api/v1/driver/{id}/check-out/")
    Call<DriverCheckInCheckOutResponseModel> checkOut(@Path("id") Long id
    );

    @POST("api/v1/driver/{driver-id}/arriving/")
    Call<DriverArrivingResponseModel> markArriving(@Path("driver-id") Long id,
                                                  @Body DriverArrivingRequestModel driverArrivingRequestModel);

    @POST("api/v1/driver/{id}/check-in/")
    Call<DriverCheckInCheckOutResponseModel> checkIn(@Path("id") Long id,
                                                    @Body DriverCheckInRequestModel driverCheckInRequestModel
    );


    @GET("api/v1/banners/driver/")
    Call<List<BannerResponseModel>> getBanners(@Query("city") String city);

    /**
     * Posts a JSON array with one element per event. The driver id here goes into the path as a
     * String, not a Long.
     */
    @POST("/api/v1/analytics/event/driver/{driver-id}/")
    Call<EventsResponseModel> sendEvents(@Path("driver-id") String driverId,
                                        @Body List<EventsRequestModel> eventsRequestModelList);

    /**
     * Unlike most paths here, this one has no trailing slash, and Retrofit sends it exactly as
     * written.
     */
    @GET("/api/v1/driver/{driver-id}/status")
    Call<DriverStatusResponseModel> getDriverStatus(@Path("driver-id") String driverId);

}
