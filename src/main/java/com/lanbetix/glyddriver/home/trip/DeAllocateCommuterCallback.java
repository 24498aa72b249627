/*
 * Completes a de-allocation request for one commuter seat. Every reply first hides progress. A
 * successful reply with a body is reported as an allocation success. Any other reply, and any
 * transport failure, goes through onDeAllocateError with all the original request values, so the
 * receiver gets the same commuter back. Errors are also logged to Crashlytics.
 */
package com.lanbetix.glyddriver.home.trip;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionResponse;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class DeAllocateCommuterCallback implements Callback<UpdateSeatPositionResponse> {
    final TripPresenter tripActions;
    final TripActions.TripActionsCallback callback;
    final String commuterName;
    final EventResponse response;
    final String tripId;
    final String commuterId;
    final String seatPosition;
    final String addOnCommuterId;

    DeAllocateCommuterCallback(TripPresenter tripActions,
                                      TripActions.TripActionsCallback callback,
                                      String commuterName, EventResponse response,
                                      String tripId, String commuterId, String seatPosition,
                                      String addOnCommuterId) {
        this.tripActions = tripActions;
        this.callback = callback;
        this.commuterName = commuterName;
        this.response = response;
        this.tripId = tripId;
        this.commuterId = commuterId;
        this.seatPosition = seatPosition;
        this.addOnCommuterId = addOnCommuterId;
    }

    @Override
    public void onResponse(Call<UpdateSeatPositionResponse> call,
                           Response<UpdateSeatPositionResponse> res) {
        callback.hideProgress();
        // A 2xx code with an empty body still counts as an error.
        if (res.isSuccessful() && res.body() != null) {
            callback.onAllocationSuccess(commuterName, response);
        } else {
            // The error body is decoded with the authenticated Retrofit client's converter for
            // ErrorResponse, so it must match that JSON shape.
            Converter<ResponseBody, ErrorResponse> converter = RetrofitClients
                    .getAuthClient()
                    .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse errorResponse = converter.convert(res.errorBody());
                String errorMessage = errorResponse.getMessage();
                // Falls back to the detail field when the message is null or empty; the detail may
                // itself be null.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = errorResponse.getDetail();
                }
                callback.onDeAllocateError(tripId, commuterId, seatPosition, commuterName,
                        addOnCommuterId, response, errorMessage);
            } catch (Exception e) {
                callback.onDeAllocateError(tripId, commuterId, seatPosition, commuterName,
                        addOnCommuterId, response, null);
            }
            // The log call is wrapped so that a Crashlytics failure cannot break the error path
            // already reported above.
            try {
                Crashlytics.logException(new Exception("Exception in deAllocateCommuter"
                        + " API" + " tripId="
                        + tripId + " commuterId=" + commuterId + " seatData=" + seatPosition
                        + " commuterName=" + commuterName));
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onFailure(Call<UpdateSeatPositionResponse> call, Throwable t) {
        callback.hideProgress();
        // A network failure passes a null message, leaving the wording to the receiver.
        callback.onDeAllocateError(tripId, commuterId, seatPosition, commuterName, addOnCommuterId,
                response, null);
        try {
            Crashlytics.logException(new Exception("Exception in deAllocateCommuter API " +
                    "onFailure"));
        } catch (Exception ignored) {

        }
    }
}
