/*
 * Sends check-in and check-out calls through the authenticated Retrofit client and hands the
 * replies to CheckInResponseCallback or CheckOutResponseCallback. onRequestStarted fires
 * synchronously before each call is enqueued; the finishing callbacks arrive later from Retrofit.
 */
package com.lanbetix.glyddriver.checkin;

import com.lanbetix.glyddriver.api.model.DriverCheckInCheckOutRequestModel;
import com.lanbetix.glyddriver.api.model.DriverCheckInRequestModel;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.DriverService;

public class CheckInRepositoryImpl implements CheckInRepository {
    @Override
    public void checkOut(String driverId,CheckInCallback callback) {
        callback.onRequestStarted();
        new DriverCheckInCheckOutRequestModel()
                .setDriverId(Long.parseLong(driverId));

        // driverId must parse as a long; otherwise NumberFormatException reaches the caller after
        // onRequestStarted has already fired.
        RetrofitClients.getAuthClient().create(DriverService.class)
                .checkOut(Long.parseLong(driverId))
                .enqueue(new CheckOutResponseCallback(this,callback));

    }

    @Override
    public void checkIn(String driverId, CheckInCallback callback) {
        DriverCheckInRequestModel requestModel = new DriverCheckInRequestModel();
        // Every check-in request body carries this fixed version string and build number.
        requestModel.setVersion("1.4");
        requestModel.setBuildNumber(26);
        callback.onRequestStarted();
        new DriverCheckInCheckOutRequestModel()
                .setDriverId(Long.parseLong(driverId));
        // A service is built from the client on each call, and enqueue runs the request
        // asynchronously.
        RetrofitClients.getAuthClient().create(DriverService.class)
                .checkIn(Long.parseLong(driverId), requestModel)
                .enqueue(new CheckInResponseCallback(this,callback));
    }

}
