/*
 * Builds request models for the checklist screen and sends them asynchronously through the
 * authenticated Retrofit client's VehicleService. getCheckList posts the scanned code, driver id
 * and stored coordinates to verifyQr; submitVehicleCheck posts the answered checklist to
 * assignVehicle. Each method calls onLoadingStart first and hands the reply to its own Callback
 * class, which calls onLoadingDone before reporting the result.
 */
package com.lanbetix.glyddriver.checklist;

import com.lanbetix.glyddriver.api.model.GetCheckListRequestModel;
import com.lanbetix.glyddriver.api.model.GetCheckListResponseModel;
import com.lanbetix.glyddriver.api.model.UpdatedLocation;
import com.lanbetix.glyddriver.api.model.VehicleOKRequestModel;
import com.lanbetix.glyddriver.api.model.VehicleOKResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.CheckList;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.VehicleService;

import java.util.List;

import retrofit2.Call;

public class CheckListServiceImpl implements CheckListService {

    @Override
    public void getCheckList(String qrCode, String driverId, AppPreferences preferences, CheckListCallback callback) {
        callback.onLoadingStart();
        GetCheckListRequestModel model = new GetCheckListRequestModel();
        // Long.parseLong throws NumberFormatException for a null or non-numeric driverId, and by
        // then onLoadingStart has already fired.
        model.setDriverId(Long.parseLong(driverId));
        model.setQrCode(qrCode);
        UpdatedLocation update = new UpdatedLocation();
        // Coordinates come from preferences rather than a live fix, so they are whatever strings
        // were last saved under these keys.
        update.setLattitude(preferences.getString("USER_CURRENT_LATTITUDE"));
        update.setLongitude(preferences.getString("USER_CURRENT_LONGITUDE"));
        model.setUpdatedLocation(update);
        VehicleService service = RetrofitClients.getAuthClient().create(VehicleService.class);
        Call<GetCheckListResponseModel> call = service.verifyQr(driverId, model);
        call.enqueue(new CheckListFetchCallback(this, callback, preferences));
    }

    @Override
    public void submitVehicleCheck(String vehicleId, String driverId, List<CheckList> myList, AppPreferences myPreferences, boolean assignTrip, CheckListCallback checkListCallback) {
        checkListCallback.onLoadingStart();
        VehicleOKRequestModel vehicleOkRequest = new VehicleOKRequestModel();
        vehicleOkRequest.setCheckList(myList);
        vehicleOkRequest.setAssignTrip(assignTrip);
        vehicleOkRequest.setDriverId(Long.parseLong(driverId));
        // Both ids must parse as longs, for example "42" becomes 42L; anything else throws before
        // the call is enqueued.
        vehicleOkRequest.setVehicleId(Long.parseLong(vehicleId));

        VehicleService service = RetrofitClients.getAuthClient().create(VehicleService.class);
        Call<VehicleOKResponseModel> call = service.assignVehicle(vehicleOkRequest);
        call.enqueue(new VehicleCheckCallback(this, checkListCallback, myPreferences));
    }

}
