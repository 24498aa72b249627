/*
 * Finishes a drop-off request for one seated commuter. Success clears the commuter from the local
 * seat store, along with that commuter's add-ons when the seat is not itself an add-on, and then
 * reports onDropCommuterSuccess. A server error (5xx) triggers a fresh trip-data fetch instead of
 * an error. Other rejected replies show the decoded server message, and transport failures show a
 * generic error.
 */
package com.lanbetix.glyddriver.home.trip;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionResponse;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class DropCommuterCallback implements Callback<UpdateSeatPositionResponse> {
    final TripPresenter tripActions;
    final TripActions.TripActionsCallback callback;
    final SeatData seatData;
    final String tripId;

    DropCommuterCallback(TripPresenter tripActions,
                                TripActions.TripActionsCallback callback, SeatData seatData,
                                String tripId) {
        this.tripActions = tripActions;
        this.callback = callback;
        this.seatData = seatData;
        this.tripId = tripId;
    }

    @Override
    public void onResponse(Call<UpdateSeatPositionResponse> call,
                           Response<UpdateSeatPositionResponse> res) {
        callback.hideProgress();
        if (res.isSuccessful() && res.body() != null) {
            SSMSApplication.getDbHelper().removeSeatedCommuter(seatData.getCommuterId());
            // Only a primary (non add-on) seat also removes the add-ons stored under its commuter
            // ID.
            if (!seatData.isAddOn()) {
                SSMSApplication.getDbHelper().removeSeatedAddOns(seatData.getCommuterId());
            }
            callback.onDropCommuterSuccess();
        } else {
            // Codes 500 to 599 inclusive re-read the trip from the server instead of showing an
            // error. For example, 503 refetches, while 409 falls through to the decoding branch.
            if (res.code() >= 500 &&
                    res.code() <= 599) {
                tripActions.fetchTripData(tripId, callback);
            } else {
                Converter<ResponseBody, ErrorResponse> converter = RetrofitClients
                        .getAuthClient()
                        .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                try {
                    ErrorResponse errorResponse = converter.convert(res.errorBody());
                    String errorMessage = errorResponse.getMessage();
                    // An empty message falls back to the detail field. Any decoding exception
                    // shows the error with a null message.
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = errorResponse.getDetail();
                    }
                    callback.showCommuterError(errorMessage);
                } catch (Exception e) {
                    callback.showCommuterError(null);
                }
                try {
                    // Only non-5xx rejections are logged here, with the trip ID and the seat's
                    // toString.
                    Crashlytics.logException(new Exception("Exception in dropCommuter API " +
                            "with the following params, trip is=" + tripId + "Seat data=" +
                            seatData.toString()));
                } catch (Exception ignored) {

                }
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateSeatPositionResponse> call, Throwable t) {
        callback.hideProgress();
        // A network failure shows a null message and is logged without the request values.
        callback.showCommuterError(null);
        try {
            Crashlytics.logException(new Exception("Exception in dropCommuter API " +
                    "onFailure"));
        } catch (Exception ignored) {

        }
    }
}
