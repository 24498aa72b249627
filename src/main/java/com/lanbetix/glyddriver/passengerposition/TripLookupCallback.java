/*
 * Turns the reply to a no-show request into one PassengerView call after ending the loading state.
 * A 2xx reply with a body becomes onLookupSuccess, and the list contents are not read. Any other
 * reply has its error body decoded into an ErrorResponse, whose message, or its detail when the
 * message is empty, goes to showError.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Handles the response to the no-show request sent by PassengerPositionRepository.noShowPassenger.
 */
class TripLookupCallback implements Callback<List<String>> {


    final PassengerPositionRepository repository;
    final PassengerPositionContract.PassengerView callbacks;


    TripLookupCallback(final PassengerPositionRepository repository, final PassengerPositionContract.PassengerView callbacks) {
        this.repository = repository;
        this.callbacks = callbacks;
    }


    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        callbacks.hideProgress();
        if (response.isSuccessful() && response.body() != null) {
            callbacks.onLookupSuccess();
        } else {
            Converter<ResponseBody, ErrorResponse> errorConverter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = errorConverter.convert(response.errorBody());
                String errorMsg = error.getMessage();
                // TextUtils.isEmpty treats null and "" alike. Example: an empty message with
                // detail "Trip closed" shows "Trip closed".
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = error.getDetail();
                }
                callbacks.showError(errorMsg);
            } catch (Exception err) {
                // Any exception from decoding or from reading the ErrorResponse ends here with
                // showError(null).
                callbacks.showError(null);
            }
        }
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        callbacks.hideProgress();
        callbacks.showError(null);
    }

}
