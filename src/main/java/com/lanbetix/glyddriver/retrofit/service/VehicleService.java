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
    @POST("api/v1/vehicle/assign/")
    Call<VehicleOKResponseModel> assignVehicle(@Body VehicleOKRequestModel vehicleOKRequestModel);

    /**
     * The placeholder is spelled "driver-d" in both the path and the parameter name. The two must
     * stay identical or the id is not filled in.
     */
    @POST("api/v1/driver/{driver-d}/verify-qr/")
    Call<GetCheckListResponseModel> verifyQr(@Path("driver-d") String driverId,
                                            @Body GetCheckListRequestModel getCheckListRequestModel);
}
