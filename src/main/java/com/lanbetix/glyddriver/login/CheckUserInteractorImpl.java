/*
 * Builds a CheckUserRequestModel from the number, device id and FCM token, calls onRequestStarted,
 * then posts the model asynchronously through LoginService.generateOtp; CheckUserResponseHandler
 * delivers the outcome to the same view.
 */
package com.lanbetix.glyddriver.login;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.CheckUserRequestModel;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.LoginService;

public class CheckUserInteractorImpl implements CheckUserInteractor {

    @Override
    public void checkUser(String mobileNumber, String imeiNumber, String fcmTokenId, CheckUserView checkUserView) {
        checkUserView.onRequestStarted();
        CheckUserRequestModel model = new CheckUserRequestModel();
        model.setMobileNumber(mobileNumber);
        // A null or empty device id is sent as an empty string.
        model.setImeiNumber(TextUtils.isEmpty(imeiNumber) ? "" : imeiNumber);
        model.setFcmToken(fcmTokenId);
        RetrofitClients
                .getAuthClient()
                .create(LoginService.class)
                .generateOtp(model)
                .enqueue(new CheckUserResponseHandler(this, checkUserView, mobileNumber));
    }


}
