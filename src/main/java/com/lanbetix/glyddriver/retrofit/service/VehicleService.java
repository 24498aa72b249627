package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.GetCheckListRequestModel;
import com.lanbetix.glyddriver.api.model.GetCheckListResponseModel;
import com.lanbetix.glyddriver.api.model.VehicleOKRequestModel;
import com.lanbetix.glyddriver.api.model.VehicleOKResponseModel;

import h.b_2;
import h.b.a_2;
import h.b.l;
import h.b.p;

public interface VehicleService {
    @l("api/v1/vehicle/assign/")
    b_2<VehicleOKResponseModel> assignVehicle(@a_2 VehicleOKRequestModel vehicleOKRequestModel);

    /**
     * The placeholder is spelled "driver-d" in both the path and the parameter name. The two must
     * stay identical or the id is not filled in.
     */
    @l("api/v1/driver/{driver-d}/verify-qr/")
    b_2<GetCheckListResponseModel> verifyQr(@p("driver-d") String driverId,
                                            @a_2 GetCheckListRequestModel getCheckListRequestModel);
}
