/*
 * Applies a server-confirmed seat assignment to the local seat store. On a 2xx reply with a body
 * it takes one of three paths. It removes the commuter when a single update carries the seat
 * position text "null", rewrites a main passenger and its add-ons when replaceExisting is set, or
 * moves one commuter to a new seat; onSeatUpdated then reports the original EventResponse. Error
 * replies are decoded for showError, a transport failure gives showError(null), and loading always
 * ends first.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.text.TextUtils;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionResponse;
import com.lanbetix.glyddriver.daos.model.SeatInfo;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class UpdateSeatCallback implements Callback<UpdateSeatPositionResponse> {


    final PassengerPositionRepository repository;
    final PassengerPositionContract.PassengerView callbacks;
    /**
     * When true, seatData is never read, and the two lists supply the data instead.
     */
    final boolean replaceExisting;
    final SeatData seatData;
    /**
     * Raw list whose elements are cast to SeatInfo. Only its first element is read, and only when
     * replaceExisting is true, so it must then be non-empty.
     */
    final List mainPassengers;
    final String tripId;
    /**
     * Raw list of SeatInfo add-ons. Each becomes an add-on row linked to the first main passenger.
     */
    final List addOnPassengers;
    final EventResponse response;


    UpdateSeatCallback(final PassengerPositionRepository repository, final PassengerPositionContract.PassengerView callbacks, final boolean replaceExisting, final SeatData seatData, List mainPassengers, final String tripId, List addOnPassengers, final EventResponse response) {
        this.repository = repository;
        this.callbacks = callbacks;
        this.replaceExisting = replaceExisting;
        this.seatData = seatData;
        this.mainPassengers = mainPassengers;
        this.tripId = tripId;
        this.addOnPassengers = addOnPassengers;
        this.response = response;
    }


    @Override
    public void onResponse(Call<UpdateSeatPositionResponse> call, Response<UpdateSeatPositionResponse> httpResponse) {
        callbacks.hideProgress();
        if (httpResponse.isSuccessful() && httpResponse.body() != null) {
            // Example: replaceExisting false with position "NULL" removes the commuter and writes
            // nothing new, while any other text moves the commuter.
            if (!replaceExisting && seatData.getSeatPosition().equalsIgnoreCase("null")) {
                SSMSApplication.getDbHelper().removeSeatedCommuter(seatData.getCommuterId());
            } else {
                SeatPositionAddOn seatPositionAddOn = new SeatPositionAddOn();
                if (replaceExisting) {
                    // The main passenger is saved as not an add-on but marked as having add-ons,
                    // which matches the rows written in the loop.
                    seatPositionAddOn.setCommuterId(((SeatInfo) mainPassengers.get(0)).getCommuterId());
                    seatPositionAddOn.setCommuterName(((SeatInfo) mainPassengers.get(0)).getCommuterName());
                    seatPositionAddOn.setSeatPosition(((SeatInfo) mainPassengers.get(0)).getSeatPosition());
                    seatPositionAddOn.setAddOn(false);
                    seatPositionAddOn.setTripId(tripId);
                    seatPositionAddOn.setWithAddOn(true);
                    SSMSApplication.getDbHelper().saveTrip(seatPositionAddOn);
                    // An empty add-on list saves only the main passenger.
                    for (SeatInfo mainPassenger : (List<SeatInfo>) addOnPassengers) {
                        SeatPositionAddOn seatPositionAddOn2 = new SeatPositionAddOn();
                        seatPositionAddOn2.setCommuterId(mainPassenger.getCommuterId());
                        seatPositionAddOn2.setCommuterName(mainPassenger.getCommuterName());
                        seatPositionAddOn2.setSeatPosition(mainPassenger.getSeatPosition());
                        seatPositionAddOn2.setMainCommuterId(((SeatInfo) mainPassengers.get(0)).getCommuterId());
                        seatPositionAddOn2.setMainCommuterName(((SeatInfo) mainPassengers.get(0)).getCommuterName());
                        seatPositionAddOn2.setAddOn(true);
                        seatPositionAddOn2.setTripId(tripId);
                        SSMSApplication.getDbHelper().saveTrip(seatPositionAddOn2);
                    }
                    SSMSApplication.getDbHelper().clearSeatPositions();
                } else {
                    // The old entry is removed before the new row is written. Main-commuter links
                    // and withAddOn are not set on this row.
                    SSMSApplication.getDbHelper().removeSeatedCommuter(seatData.getCommuterId());
                    seatPositionAddOn.setCommuterId(seatData.getCommuterId());
                    seatPositionAddOn.setCommuterName(seatData.getCommuterName());
                    seatPositionAddOn.setSeatPosition(seatData.getSeatPosition());
                    seatPositionAddOn.setAddOn(seatData.isAddOn());
                    seatPositionAddOn.setTripId(tripId);
                    SSMSApplication.getDbHelper().saveTrip(seatPositionAddOn);
                }
            }
            callbacks.onSeatUpdated(response);
        } else {
            Converter<ResponseBody, ErrorResponse> errorConverter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = errorConverter.convert(httpResponse.errorBody());
                String errorMsg = error.getMessage();
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = error.getDetail();
                }
                callbacks.showError(errorMsg);
            } catch (Exception err) {
                callbacks.showError(null);
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateSeatPositionResponse> call, Throwable t) {
        callbacks.hideProgress();
        callbacks.showError(null);
    }

}
