/*
 * Sends the three OTP-flow requests through the auth Retrofit client and hands each response to
 * its own callback class. Every method calls showLoading before enqueueing, and the matching
 * callback hides loading when the response or failure arrives, so that pairing must be kept when a
 * request is added. Results come back asynchronously through OtpRepositoryCallback.
 */
package com.lanbetix.glyddriver.otp;

import com.lanbetix.glyddriver.api.model.ResendOtpRequestModel;
import com.lanbetix.glyddriver.api.model.VerifyOtpRequestModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.DriverService;
import com.lanbetix.glyddriver.retrofit.service.LoginService;

public class OtpRepositoryImpl implements OtpRepository {

    @Override
    public void verifyOtp(String phoneNumber, String otpNumber, String imeiNumber,
                          OtpRepository.OtpRepositoryCallback callback, AppPreferences preferences) {

        callback.showLoading();
        VerifyOtpRequestModel requestModel = new VerifyOtpRequestModel();
        requestModel.setMobileNumber(phoneNumber);
        requestModel.setImeiNumber(imeiNumber);
        requestModel.setOtp(otpNumber);
        // enqueue sends the request asynchronously, so this method returns before the result
        // arrives.
        RetrofitClients.getAuthClient().create(LoginService.class)
                .verifyOtp(requestModel).enqueue(new VerifyOtpCallback(this, callback, preferences));
    }

    @Override
    public void resendOtp(String phoneNumber, String imeiNumber, OtpRepository.OtpRepositoryCallback callback) {
        callback.showLoading();
        ResendOtpRequestModel requestModel = new ResendOtpRequestModel();
        requestModel.setMobileNumber(phoneNumber);
        // Only the mobile number is placed in the resend request body.
        RetrofitClients.getAuthClient().create(LoginService.class)
                .resendOtp(requestModel).enqueue(new CreateOtpCallback(this, callback));
    }

    @Override
    public void fetchAppSettings(String appKey, AppPreferences appPreferences, OtpRepository.OtpRepositoryCallback callback) {
        callback.showLoading();
        // The driver config comes from DriverService, but it is still requested through the auth
        // client.
        RetrofitClients.getAuthClient().create(DriverService.class)
                .getDriverConfig().enqueue(new AppSettingsCallback(this, callback, appPreferences));
    }

}
