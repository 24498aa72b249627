package com.lanbetix.glyddriver.otp;

import com.lanbetix.glyddriver.api.model.CreateOtpResponseModel;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import h.b_2;
import h.d_2;
import h.e_2;
import h.u;

import java.lang.annotation.Annotation;

/**
 * Handles the resend response. hideLoading runs first on every outcome.
 */
class CreateOtpCallback implements d_2<CreateOtpResponseModel> {

    final OtpRepositoryImpl repository;
    final OtpRepository.OtpRepositoryCallback callback;

    CreateOtpCallback(OtpRepositoryImpl repository, OtpRepository.OtpRepositoryCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(b_2<CreateOtpResponseModel> call, u<CreateOtpResponseModel> response) {
        callback.hideLoading();
        // Success needs d() true, a non-null a() and a status of "success" in any case. Anything
        // else goes to the error path.
        if (response.d() && response.a() != null &&
                response.a().getStatus().equalsIgnoreCase("success")) {
            callback.onResendSuccess();
        } else {
            e_2 errorConverter = RetrofitClients.getAuthClient()
                    .b(ErrorResponse.class, new Annotation[0]);

            // Parses the error body as ErrorResponse. Any failure here becomes onUnexpectedError
            // instead of a message.
            try {
                ErrorResponse errorResponse = (ErrorResponse) errorConverter.a(response.c());
                callback.showError(errorResponse.getMessage());
            } catch (Exception ex) {
                callback.onUnexpectedError();
            }
        }
    }

    @Override
    public void a(b_2<CreateOtpResponseModel> call, Throwable throwable) {
        callback.hideLoading();
        callback.onResendFailure();
    }
}
