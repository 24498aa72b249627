/*
 * Handles the reply to a trip status update. Success reloads the trip through fetchTripData, and
 * so does any 5xx reply. Other rejections decode the server's error body and report it, with the
 * event response, through onAllocationError. Every unsuccessful reply and every network failure is
 * also logged to Crashlytics.
 */
package com.lanbetix.glyddriver.home.trip;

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

class TripStatusUpdateCallback implements Callback<List<String>> {
    final TripPresenter tripActions;
    final TripActions.TripActionsCallback callback;
    final String tripId;
    final EventResponse response;
    final boolean isEarlyDrop;
    final String commuterId;

    TripStatusUpdateCallback(TripPresenter tripActions,
                                    TripActions.TripActionsCallback callback,
                                    String tripId, EventResponse response,
                                    boolean isEarlyDrop, String commuterId) {
        this.tripActions = tripActions;
        this.callback = callback;
        this.tripId = tripId;
        this.response = response;
        this.isEarlyDrop = isEarlyDrop;
        this.commuterId = commuterId;
    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> res) {
        // Progress is hidden before any branch runs, including the refetch paths.
        callback.hideProgress();
        if (res.isSuccessful() && res.body() != null) {
            // The updated state is not read from this reply's list; the trip is fetched again
            // instead.
            tripActions.fetchTripData(tripId, callback);
        }  else {
            // Covers 500 to 599 inclusive. For example, 502 refetches silently, while 400 reports
            // an error.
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
                    // An empty message falls back to the detail field.
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = errorResponse.getDetail();
                    }
                    callback.onAllocationError(errorMessage,
                            response);
                } catch (Exception e) {
                    // The decoding failure itself is logged before the error is reported with a
                    // null message.
                    try {
                        Crashlytics.logException(e);
                    } catch (Exception ignored) {

                    }
                    callback.onAllocationError(null,
                            response);
                }
            }
            // This runs after both branches, so a 5xx reply that only triggered a refetch is still
            // recorded, with the trip ID, the early-drop flag and the commuter ID.
            try {
                Crashlytics.logException(new Exception("Exception in " +
                        "updateTripStatus API Trip is=" + tripId + " isEarlyDrop=" + isEarlyDrop
                        + "commuterId=" + commuterId));
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        callback.hideProgress();
        // A network failure reports a null message and never refetches.
        callback
                .onAllocationError(null, response);
        try {
            Crashlytics.logException(new Exception("Exception in " +
                    "updateTripStatus API onFailure"));
        } catch (Exception ignored) {

        }
    }
}
