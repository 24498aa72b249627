/*
 * Turns a Retrofit check-in reply into CheckInCallback calls: onRequestFinished always comes
 * first, then one error or success call. Success needs a successful status and a non-null body.
 * Any other reply is decoded as an ErrorResponse with the client's converter to find a message.
 */
package com.lanbetix.glyddriver.checkin;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.DriverCheckInCheckOutResponseModel;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class CheckInResponseCallback implements Callback<DriverCheckInCheckOutResponseModel> {

    final CheckInRepositoryImpl repository;
    final CheckInRepository.CheckInCallback callback;

    CheckInResponseCallback(CheckInRepositoryImpl repositoryImpl, CheckInRepository.CheckInCallback callback) {
        this.repository = repositoryImpl;
        this.callback = callback;

    }

    @Override
    public void onResponse(Call<DriverCheckInCheckOutResponseModel> call, Response<DriverCheckInCheckOutResponseModel> response) {
        callback.onRequestFinished();
        if (response.isSuccessful() && response.body() != null) {
            callback.onCheckInSuccess();
        } else {
            Converter<ResponseBody, ErrorResponse> errorConverter =
                    RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = errorConverter.convert(response.errorBody());
                String message = error.getMessage();
                // Prefers the message and falls back to the detail when the message is null or
                // empty. Example: message "" and detail "D" reports "D".
                message = TextUtils.isEmpty(message)?error.getDetail():message;
                callback.onCheckInError(message);
            } catch (Exception ex) {
                callback.onCheckInError(null);
            }
        }
    }

    @Override
    public void onFailure(Call<DriverCheckInCheckOutResponseModel> call, Throwable t) {
        // Transport failures, such as no network, carry no message; the fragment shows its
        // no-internet text for null.
        callback.onRequestFinished();
        callback.onCheckInError(null);
    }

}
