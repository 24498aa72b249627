/*
 * Reports the result of a trip-status update with the trip context captured at request time. After
 * the loading state ends, a 2xx reply with a body becomes onTripUpdateSuccess. Any other reply or
 * failure becomes onTripUpdateError with tripId, earlyDrop, commuterId and the EventResponse. The
 * message comes from the decoded error body, or is null when the request failed or decoding threw.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class TripUpdateCallback implements Callback<List<String>> {


    final PassengerPositionRepository repository;
    final PassengerPositionContract.PassengerView callbacks;
    final String tripId;
    final boolean earlyDrop;
    final String commuterId;
    final EventResponse response;


    TripUpdateCallback(final PassengerPositionRepository repository, final PassengerPositionContract.PassengerView callbacks, final String tripId, final boolean earlyDrop, final String commuterId, final EventResponse response) {
        this.repository = repository;
        this.callbacks = callbacks;
        this.tripId = tripId;
        this.earlyDrop = earlyDrop;
        this.commuterId = commuterId;
        this.response = response;
    }


    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> httpResponse) {
        callbacks.hideProgress();
        if (httpResponse.isSuccessful() && httpResponse.body() != null) {
            callbacks.onTripUpdateSuccess();
        } else {
            Converter<ResponseBody, ErrorResponse> errorConverter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = errorConverter.convert(httpResponse.errorBody());
                String errorMsg = error.getMessage();
                // A null or empty message falls back to the detail field.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = error.getDetail();
                }
                // Logging is best-effort. An exception from Crashlytics is swallowed so the error
                // still reaches the view.
                try {
                    Crashlytics.log(errorMsg);
                } catch (Exception x) {
                }
                callbacks.onTripUpdateError(tripId, earlyDrop, commuterId, response, errorMsg);
            } catch (Exception err) {
                callbacks.onTripUpdateError(tripId, earlyDrop, commuterId, response, null);
            }
        }
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        callbacks.hideProgress();
        callbacks.onTripUpdateError(tripId, earlyDrop, commuterId, response, null);
    }
}
