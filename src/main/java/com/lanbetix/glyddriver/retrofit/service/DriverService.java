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

import h.b_2;
import h.b.a_2;
import h.b.e_2;
import h.b.l;
import h.b.p;
import h.b.q;

import java.util.List;

public interface DriverService {
    /*
     * This method to fetch driver config
     */

    @e_2("/api/v1/driver/config")
    b_2<AppConfig> getDriverConfig();


    /**
     * Check-out sends only the driver id in the path with no body, while check-in also sends a
     * request model.
     */
    @l("api/v1/driver/{id}/check-out/")
    b_2<DriverCheckInCheckOutResponseModel> checkOut(@p("id") Long id
    );

    @l("api/v1/driver/{driver-id}/arriving/")
    b_2<DriverArrivingResponseModel> markArriving(@p("driver-id") Long id,
                                                  @a_2 DriverArrivingRequestModel driverArrivingRequestModel);

    @l("api/v1/driver/{id}/check-in/")
    b_2<DriverCheckInCheckOutResponseModel> checkIn(@p("id") Long id,
                                                    @a_2 DriverCheckInRequestModel driverCheckInRequestModel
    );


    /**
     * Banners are filtered by the city value the caller passes.
     */
    @e_2("api/v1/banners/driver/")
    b_2<List<BannerResponseModel>> getBanners(@q("city") String city);

    /**
     * The driver id is a String here and in getDriverStatus, but a Long in the check-in, check-out
     * and arriving paths.
     */
    @l("/api/v1/analytics/event/driver/{driver-id}/")
    b_2<EventsResponseModel> sendEvents(@p("driver-id") String driverId,
                                        @a_2 List<EventsRequestModel> eventsRequestModelList);

    @e_2("/api/v1/driver/{driver-id}/status")
    b_2<DriverStatusResponseModel> getDriverStatus(@p("driver-id") String driverId);

}
