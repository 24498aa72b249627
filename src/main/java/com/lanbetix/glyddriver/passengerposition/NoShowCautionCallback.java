/*
 * Reports the result of a Retrofit request with no response body. It ends the loading state, then
 * calls onNoShowSuccess for a 2xx status and onNoShowFailed for any other status or a transport
 * failure.
 */
package com.lanbetix.glyddriver.passengerposition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoShowCautionCallback implements Callback<Void> {


    final PassengerPositionRepository repository;
    final PassengerPositionContract.PassengerView callbacks;


    NoShowCautionCallback(final PassengerPositionRepository repository, final PassengerPositionContract.PassengerView callbacks) {
        this.repository = repository;
        this.callbacks = callbacks;
    }


    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        callbacks.hideProgress();
        // The body type is Void, so only the status code decides the outcome.
        if (response.isSuccessful()) {
            callbacks.onNoShowSuccess();
        } else {
            callbacks.onNoShowFailed();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        callbacks.hideProgress();
        callbacks.onNoShowFailed();
    }
}
