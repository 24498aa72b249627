/*
 * Turns the generateOtp result into CheckUserView callbacks. Both onResponse and onFailure first
 * call onRequestFinished to close the progress indicator. A successful body whose status equals
 * "success" in any letter case reports onOtpRequested with the number captured at construction,
 * not one from the response. An HTTP error is parsed as ErrorResponse through the auth client's
 * converter, and its message is reported, falling back to its detail.
 */
package com.lanbetix.glyddriver.login;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.CheckUserResponseModel;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class CheckUserResponseHandler implements Callback<CheckUserResponseModel> {

    final CheckUserInteractorImpl interactor;
    final CheckUserInteractor.CheckUserView callback;
    final String mobileNumber;

    CheckUserResponseHandler(CheckUserInteractorImpl interactor, CheckUserInteractor.CheckUserView callback, String mobileNumber) {
        this.interactor = interactor;
        this.callback = callback;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onResponse(Call<CheckUserResponseModel> call, Response<CheckUserResponseModel> response) {
        callback.onRequestFinished();
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getStatus().equalsIgnoreCase("success")) {
                callback.onOtpRequested(mobileNumber);
            } else if (!TextUtils.isEmpty(response.body().getMessage())) {
                callback.onRequestError(response.body().getMessage());
            }
        } else {
            Converter converter = RetrofitClients
                    .getAuthClient()
                    .responseBodyConverter(ErrorResponse.class, new Annotation[0]);

            try {
                ErrorResponse error = (ErrorResponse) converter.convert(response.errorBody());
                String errorMessgae = error.getMessage();
                if (TextUtils.isEmpty(errorMessgae)) {
                    errorMessgae = error.getDetail();
                }
                callback.onRequestError(errorMessgae);
            } catch (Exception e) {
                callback.onRequestError(null);
            }
        }
    }

    @Override
    public void onFailure(Call<CheckUserResponseModel> call, Throwable t) {
        callback.onRequestFinished();
        callback.onRequestFailed();

    }
}
