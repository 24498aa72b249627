/*
 * Handles the verify-OTP response. On success it saves the driver's name, id, rating and access
 * token to preferences and reports success. Otherwise it reports the best error message it can
 * find: first the message in the response body, then the decoded error body, falling back from its
 * message to its detail. A transport failure goes to onVerifyFailure.
 */
package com.lanbetix.glyddriver.otp;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.VerifyOtpResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.api.RetrofitClients;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

class VerifyOtpCallback implements Callback<VerifyOtpResponseModel> {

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
    public void onResponse(Call<VerifyOtpResponseModel> call,
                  Response<VerifyOtpResponseModel> response) {

        callback.hideLoading();

        // A 2xx reply whose status is not success still goes to the error branch.
        if (response.isSuccessful() && response.body() != null &&
                response.body().getStatus().equalsIgnoreCase("success")) {

            VerifyOtpResponseModel responseModel = response.body();

            if (responseModel != null) {
                preferences.putString("DRIVER_NAME", responseModel.getName());
                preferences.putString("DRIVER_ID", responseModel.getDriverId());
                // String.valueOf stores the rating as text, so readers must parse it back into a
                // number.
                preferences.putString("DRIVER_RATING", String.valueOf(responseModel.getRating()));
                preferences.putString("USER_API_ACCESS_TOKEN", responseModel.getToken());
            }
            callback.onVerifySuccess();
        } else {
            // A body with a non-empty message is shown directly, which covers replies that have a
            // body but a status other than success.
            if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {

                callback.showError(response.body().getMessage());
            } else {
                Converter<ResponseBody, ErrorResponse> errorConverter = RetrofitClients.getAuthClient()
                        .responseBodyConverter(ErrorResponse.class, new Annotation[0]);

                try {
                    ErrorResponse errorResponse = (ErrorResponse) errorConverter.convert(response.errorBody());
                    String message = errorResponse.getMessage();
                    // Example: with an empty message and a set detail, the detail is shown. If
                    // both are empty, the empty or null detail is passed on as it is.
                    message = TextUtils.isEmpty(message) ? errorResponse.getDetail() : message;

                    callback.showError(message);
                } catch (Exception ex) {
                    callback.onUnexpectedError();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<VerifyOtpResponseModel> call, Throwable throwable) {
        callback.hideLoading();
        callback.onVerifyFailure();
    }
}
