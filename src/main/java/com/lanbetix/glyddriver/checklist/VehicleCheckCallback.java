/*
 * Handles the reply to the vehicle-check submission sent by
 * CheckListServiceImpl.submitVehicleCheck. A successful reply caches the driver's rating and the
 * vehicle's registration number, model and charge in AppPreferences, then reports onTripReady with
 * the trip id, or onNoTrip when there is none. Failed replies are parsed into ErrorResponse for
 * onMessage, falling back to onFailure, and onLoadingDone is called first in every case.
 */
package com.lanbetix.glyddriver.checklist;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.VehicleOKResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.Driver;
import com.lanbetix.glyddriver.models.Vehicle;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class VehicleCheckCallback implements Callback<VehicleOKResponseModel> {

    final CheckListServiceImpl repository;

    final CheckListService.CheckListCallback callback;

    final AppPreferences prefs;

    VehicleCheckCallback(CheckListServiceImpl repository, CheckListService.CheckListCallback callback, AppPreferences prefs) {
        this.repository = repository;
        this.callback = callback;
        this.prefs = prefs;
    }

    @Override
    public void onResponse(Call<VehicleOKResponseModel> call, Response<VehicleOKResponseModel> response) {
        callback.onLoadingDone();
        if (response.isSuccessful() && response.body() != null) {
            VehicleOKResponseModel checkListModel = response.body();
            if (checkListModel != null) {

                Driver driver = checkListModel.getDriver();
                if (driver != null) {
                    // Preferences hold strings, so the rating is stored as its String.valueOf
                    // text.
                    prefs.putString("DRIVER_RATING", String.valueOf(driver.getRating() ));
                    driver.getStatus();
                }

                Vehicle vehicle = checkListModel.getVehicle();
                if (vehicle != null) {
                    prefs.putString("VEHICLE_NUMBER", vehicle.getRegistrationNumber());
                    prefs.putString("VEHICLE_MODEL", vehicle.getModel());
                    prefs.putString("VEHICLE_CHARGE", String.valueOf(
                            vehicle.getCurrentCharge()));
                    vehicle.getStatus();
                }

                // Preferences are written before this branch, so the trip or no-trip handler can
                // already read the cached driver and vehicle values.
                if (checkListModel.getTripId() != null) {
                    // The trip id is passed on as text, for example a trip id of 1234 becomes
                    // "1234".
                    callback.onTripReady(String.valueOf(checkListModel.getTripId()));
                } else {
                    callback.onNoTrip();
                }
            }

        } else {
            Converter converter
                    = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = (ErrorResponse) converter.convert(response.errorBody());
                String message = error.getMessage();
                // Falls back to detail only when message is null or empty.
                if (TextUtils.isEmpty(message)) message = error.getDetail();
                callback.onMessage(message);
            } catch (Exception e) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onFailure(Call<VehicleOKResponseModel> call, Throwable t) {
        callback.onLoadingDone();
        callback.onFailure();
    }
}
