/*
 * Handles the server reply to the early-drop status update sent by
 * TripPresenter.sendEarlyDropCommuter. On a successful reply with a body, it removes the dropped
 * rider from the local seated records and passes the same trip, commuter, seat and event values to
 * presenter.deAllocateCommuter, so seat release follows a successful early drop. An unsuccessful
 * reply or a transport failure hides progress, reports through onLocationError with the stored
 * values, and logs a non-fatal exception to Crashlytics. Every field is final and set once in the
 * constructor.
 */
package com.lanbetix.glyddriver.home.trip;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;
import java.util.List;

class EarlyDropCallback implements Callback<List<String>> {

    /**
     * The caller's event; onResponse has a parameter of the same name, so the field is read as
     * this.response there.
     */
    private final EventResponse response;
    private final String seatPosition;
    private final Long order;
    private final String commuterId;
    private final String tripId;
    private final String commuterName;
    private final String addOnCommuterId;
    private final TripPresenter presenter;
    private final TripActions.TripActionsCallback callback;

    EarlyDropCallback(TripPresenter presenter, TripActions.TripActionsCallback callback, String addOnCommuterId,
                              String commuterId, String tripId, String seatPosition, String commuterName,
                              EventResponse response, Long order) {
        this.presenter = presenter;
        this.callback = callback;
        this.addOnCommuterId = addOnCommuterId;
        this.commuterId = commuterId;
        this.tripId = tripId;
        this.seatPosition = seatPosition;
        this.commuterName = commuterName;
        this.response = response;
        this.order = order;
    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        callback.hideProgress();
        boolean isError = false;
        if(response.isSuccessful() && response.body() != null){
            // A null addOnCommuterId means the main commuter is being dropped, so that commuter
            // and the add-ons seated under its id are removed; otherwise only the add-on's own
            // record is removed.
            if(addOnCommuterId == null) {
                SSMSApplication.getDbHelper().removeSeatedCommuter(commuterId);
                SSMSApplication.getDbHelper().removeSeatedAddOns(commuterId);

            }else {
                SSMSApplication.getDbHelper().removeSeatedCommuter(addOnCommuterId);
            }
            // Progress was hidden at the top of this method, and deAllocateCommuter shows it again
            // for the follow-up seat request.
            presenter.deAllocateCommuter(tripId, commuterId, seatPosition, commuterName, addOnCommuterId, this.response, callback);
        } else {
            isError = true;
        }
        if(isError){
            // The error body is parsed into ErrorResponse with the auth client's converter, and
            // the message falls back to the detail field when it is empty.
            Converter converter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse errorResponse = (ErrorResponse) converter.convert(response.errorBody());
                String message = errorResponse.getMessage();
                if(TextUtils.isEmpty(message))
                    message = errorResponse.getDetail();
                callback.onLocationError(tripId, order, commuterId, seatPosition, commuterName, addOnCommuterId, this.response, message);
            }catch (Exception e) {
                callback.onLocationError(tripId, order, commuterId, seatPosition, commuterName, addOnCommuterId, this.response, null);
            }
            // The error has already been reported to the callback at this point; an exception
            // thrown while logging is swallowed.
            try {
                String errorMessage = "Exception in earlyDropCommuter API " + "Trip id="+tripId+ " seatPosition= " + seatPosition + " commuterId="+commuterId;
                Crashlytics.logException(new Exception(errorMessage));
            }catch (Exception e){}
        }
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        callback.hideProgress();
        // A transport failure has no server body, so the message is always null here.
        callback.onLocationError(tripId, order, commuterId, seatPosition, commuterName, addOnCommuterId, this.response, null);
        try {
            String errorMessage = "Exception in earlyDropCommuter API onFailure";
            Crashlytics.logException(new Exception(errorMessage));
        }catch (Exception e){}
    }
}
