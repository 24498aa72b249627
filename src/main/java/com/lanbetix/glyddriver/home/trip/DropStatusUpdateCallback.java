/*
 * Retrofit callback for the drop status call. onResponse and onFailure both clear progress first.
 * Each then either reloads the trip through the presenter or reports a drop error to the
 * TripActionsCallback. Error bodies are turned into an ErrorResponse with the auth client's
 * converter to pick a message. The trip id, early-drop flag and commuter id are kept only for the
 * reload and the crash log.
 */
package com.lanbetix.glyddriver.home.trip;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Handles the reply to the status update sent when a commuter is dropped. On success it reloads
 * the trip; on any other outcome it shows a drop error and logs it.
 */
class DropStatusUpdateCallback implements Callback<List<String>> {

    private final boolean isEarlyDrop;
    private final String commuterId;
    private final TripActions.TripActionsCallback callback;
    private final TripPresenter presenter;
    private final String tripId;

    /**
     * All five values are fixed at construction and read only by the two callback methods.
     */
    DropStatusUpdateCallback(TripPresenter presenter, TripActions.TripActionsCallback callback, String tripId, boolean isEarlyDrop, String commuterId) {
        this.presenter = presenter;
        this.callback = callback;
        this.tripId = tripId;
        this.isEarlyDrop = isEarlyDrop;
        this.commuterId = commuterId;
    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        // Progress is hidden before branching, so every reply clears it, whether it succeeds or
        // fails.
        callback.hideProgress();
        // isError is set only in the else branch, so the error handling below runs exactly when
        // the reload does not.
        boolean isError = false;
        // A successful status with a null body is treated as an error as well.
        if(response.isSuccessful() && response.body() != null){
            // The same callback is passed on to the reload, so its progress and errors go back to
            // whoever started the drop.
            presenter.fetchTripData(tripId, callback);
        }else {
            isError = true;
        }
        if(isError) {
            // A raw Converter from the authenticated Retrofit client, asked for an ErrorResponse
            // parser; the cast on the next line relies on it producing that type.
            Converter converter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse errorResponse = (ErrorResponse) converter.convert(response.errorBody());
                String message = errorResponse.getMessage();
                // An empty message falls back to detail. If the error body cannot be parsed,
                // showDropError gets null instead.
                if(TextUtils.isEmpty(message))
                    message = errorResponse.getDetail();
                callback.showDropError(message);
            }catch (Exception e) {
                callback.showDropError(null);
            }
            try {
                // Logged for every failed reply, including those whose server message was shown.
                String errorMessage = "Exception in updateTripStatusForDropCommuter API " + "Trip id="+tripId+ " isEarlyDrop= " + isEarlyDrop + " commuterId="+commuterId;
                Crashlytics.logException(new Exception(errorMessage));
            }catch (Exception e){}
        }
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        callback.hideProgress();
        // No response exists here, so there is no message to show.
        callback.showDropError(null);
        // Logging failures are swallowed so a crash-reporter problem never escapes the callback.
        try {
            String errorMessage = "Exception in updateTripStatusForDropCommuter API onFailure";
            Crashlytics.logException(new Exception(errorMessage));
        }catch (Exception e){}
    }
}
