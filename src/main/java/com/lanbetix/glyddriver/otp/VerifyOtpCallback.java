package com.lanbetix.glyddriver.otp;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.VerifyOtpResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.api.RetrofitClients;

import h.b_2;
import h.d_2;
import h.e_2;
import h.u;

import java.lang.annotation.Annotation;

/**
 * Handles the verify response. On success it stores the driver session values before
 * onVerifySuccess, so the next screen can read them.
 */
class VerifyOtpCallback implements d_2<VerifyOtpResponseModel> {

    final OtpRepositoryImpl repository;
    final OtpRepository.OtpRepositoryCallback callback;
    final AppPreferences preferences;

    VerifyOtpCallback(OtpRepositoryImpl repository, OtpRepository.OtpRepositoryCallback callback,
                      AppPreferences preferences) {
        this.repository = repository;
        this.callback = callback;
        this.preferences = preferences;
    }

    @Override
    public void a(b_2<VerifyOtpResponseModel> call,
                  u<VerifyOtpResponseModel> response) {

        callback.hideLoading();

        if (response.d() && response.a() != null &&
                response.a().getStatus().equalsIgnoreCase("success")) {

            VerifyOtpResponseModel responseModel = response.a();

            if (responseModel != null) {
                preferences.putString("DRIVER_NAME", responseModel.getName());
                preferences.putString("DRIVER_ID", responseModel.getDriverId());
                // The rating is stored as text via String.valueOf, so readers must parse it back.
                preferences.putString("DRIVER_RATING", String.valueOf(responseModel.getRating()));
                preferences.putString("USER_API_ACCESS_TOKEN", responseModel.getToken());
            }
            callback.onVerifySuccess();
        } else {
            // A non-empty message in the parsed body wins. Otherwise the raw error body is parsed.
            if (response.a() != null && !TextUtils.isEmpty(response.a().getMessage())) {

                callback.showError(response.a().getMessage());
            } else {
                e_2 errorConverter = RetrofitClients.getAuthClient()
                        .b(ErrorResponse.class, new Annotation[0]);

                try {
                    ErrorResponse errorResponse = (ErrorResponse) errorConverter.a(response.c());
                    String message = errorResponse.getMessage();
                    // Falls back to detail when message is null or empty. Both may be empty.
                    message = TextUtils.isEmpty(message) ? errorResponse.getDetail() : message;

                    callback.showError(message);
                } catch (Exception ex) {
                    callback.onUnexpectedError();
                }
            }
        }
    }

    @Override
    public void a(b_2<VerifyOtpResponseModel> call, Throwable throwable) {
        callback.hideLoading();
        callback.onVerifyFailure();
    }
}
