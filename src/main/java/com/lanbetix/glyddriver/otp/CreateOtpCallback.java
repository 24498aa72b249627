/*
 * Handles the response to the resend-OTP request: it hides loading, then reports resend success, a
 * server error message, an unexpected error or a failure. Error bodies are decoded into
 * ErrorResponse with the auth Retrofit client's converter, and the decoded message is passed to
 * showError.
 */
package com.lanbetix.glyddriver.otp;

import com.lanbetix.glyddriver.api.model.CreateOtpResponseModel;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

class CreateOtpCallback implements Callback<CreateOtpResponseModel> {

    final OtpRepositoryImpl repository;
    final OtpRepository.OtpRepositoryCallback callback;

    CreateOtpCallback(OtpRepositoryImpl repository, OtpRepository.OtpRepositoryCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CreateOtpResponseModel> call, Response<CreateOtpResponseModel> response) {
        callback.hideLoading();
        // Success needs isSuccessful() true, a non-null body() and a status of "success" in any
        // case. Anything else goes to the error path.
        if (response.isSuccessful() && response.body() != null &&
                response.body().getStatus().equalsIgnoreCase("success")) {
            callback.onResendSuccess();
        } else {
            // Uses the same client the resend request was sent with, so the error body is parsed
            // by that client's configured converter.
            Converter<ResponseBody, ErrorResponse> errorConverter = RetrofitClients.getAuthClient()
                    .responseBodyConverter(ErrorResponse.class, new Annotation[0]);

            try {
                ErrorResponse errorResponse = (ErrorResponse) errorConverter.convert(response.errorBody());
                callback.showError(errorResponse.getMessage());
            } catch (Exception ex) {
                callback.onUnexpectedError();
            }
        }
    }

    @Override
    public void onFailure(Call<CreateOtpResponseModel> call, Throwable throwable) {
        callback.hideLoading();
        callback.onResendFailure();
    }
}
