/*
 * Vehicle calls for a driver: verify a QR code and get back a check list, or assign a vehicle
 * along with that check list.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.GetCheckListRequestModel;
import com.lanbetix.glyddriver.api.model.GetCheckListResponseModel;
import com.lanbetix.glyddriver.api.model.VehicleOKRequestModel;
import com.lanbetix.glyddriver.api.model.VehicleOKResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VehicleService {
    /**
     * The body's assign_trip defaults to true, and the reply carries trip_id along with the driver
     * and vehicle records.
     */
    @POST("api/v1/vehicle/assign/")
    Call<VehicleOKResponseModel> assignVehicle(@Body VehicleOKRequestModel vehicleOKRequestModel);

    @POST("api/v1/driver/{driver-id}/verify-qr/")
    Call<GetCheckListResponseModel> verifyQr(@Path("driver-id") String driverId,
                                            @Body GetCheckListRequestModel getCheckListRequestModel);
}
