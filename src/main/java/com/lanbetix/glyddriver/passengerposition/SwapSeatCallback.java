/*
 * Applies a server-confirmed seat swap to the local seat store. Both current occupants are read by
 * seat position before any write. Then either the single occupant is rewritten at the requested
 * seat, or the two occupants' records are exchanged. A non-2xx or empty response goes to
 * onSeatUpdateFailed with the original EventResponse, and a transport failure goes to
 * showError(null); the loading state always ends first.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.SwapSeatPositionRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionResponse;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SwapSeatCallback implements Callback<UpdateSeatPositionResponse> {


    final PassengerPositionRepository repository;
    final PassengerPositionContract.PassengerView callbacks;
    final SeatData fromSeat;
    final SeatData toSeat;
    /**
     * Only getSeat() is read, as the position for the moved passenger when the from-seat lookup
     * finds nobody.
     */
    final SwapSeatPositionRequestModel swapRequest;
    final String tripId;
    final EventResponse response;


    SwapSeatCallback(final PassengerPositionRepository repository, final PassengerPositionContract.PassengerView callbacks, final SeatData fromSeat, final SeatData toSeat, final SwapSeatPositionRequestModel swapRequest, final String tripId, final EventResponse response) {
        this.repository = repository;
        this.callbacks = callbacks;
        this.fromSeat = fromSeat;
        this.toSeat = toSeat;
        this.swapRequest = swapRequest;
        this.tripId = tripId;
        this.response = response;
    }


    @Override
    public void onResponse(Call<UpdateSeatPositionResponse> call, Response<UpdateSeatPositionResponse> httpResponse) {
        callbacks.hideProgress();
        if (httpResponse.isSuccessful() && httpResponse.body() != null) {
            // Both lookups run before any removal or reassignment, so every write below uses the
            // pre-swap occupants.
            SeatPositionAddOn addOnCommuter = SSMSApplication.getDbHelper().getSeatedCommuterAt(fromSeat.getSeatPosition());
            SeatPositionAddOn addOnCommuter1 = SSMSApplication.getDbHelper().getSeatedCommuterAt(toSeat.getSeatPosition());
            if (addOnCommuter == null) {
                // Target seat was empty: move the passenger to the requested seat
                SSMSApplication.getDbHelper().removeSeatedCommuter(String.valueOf(toSeat.getCommuterId()));
                SSMSApplication.getDbHelper().removeSeatedAddOns(String.valueOf(toSeat.getCommuterId()));
                // The new row copies identity and add-on links, but takes its position from
                // swapRequest and its trip from this callback.
                SeatPositionAddOn seatPositionAddOn = new SeatPositionAddOn();
                seatPositionAddOn.setSeatPosition(swapRequest.getSeat());
                seatPositionAddOn.setCommuterId(String.valueOf(addOnCommuter1.getCommuterId()));
                seatPositionAddOn.setCommuterName(addOnCommuter1.getCommuterName());
                seatPositionAddOn.setAddOn(addOnCommuter1.isAddOn());
                seatPositionAddOn.setMainCommuterName(addOnCommuter1.getMainCommuterName());
                seatPositionAddOn.setMainCommuterId(addOnCommuter1.getMainCommuterId());
                seatPositionAddOn.setTripId(tripId);
                seatPositionAddOn.setWithAddOn(addOnCommuter1.isWithAddOn());
                SSMSApplication.getDbHelper().saveTrip(seatPositionAddOn);
            } else {
                // The to-seat position gets the from-seat occupant's data, and the next line does
                // the reverse, which exchanges the two passengers.
                SSMSApplication.getDbHelper().reassignSeat(toSeat.getSeatPosition(), toSeat.getCommuterId(), addOnCommuter.getCommuterId(), addOnCommuter.getCommuterName(), addOnCommuter.isAddOn(), addOnCommuter.getMainCommuterId(), addOnCommuter.getMainCommuterName(), addOnCommuter.isWithAddOn());
                SSMSApplication.getDbHelper().reassignSeat(fromSeat.getSeatPosition(), fromSeat.getCommuterId(), addOnCommuter1.getCommuterId(), addOnCommuter1.getCommuterName(), addOnCommuter1.isAddOn(), addOnCommuter1.getMainCommuterId(), addOnCommuter1.getMainCommuterName(), addOnCommuter1.isWithAddOn());
            }
            callbacks.onSwapSuccess();
        } else {
            // Reports the EventResponse stored at construction, not the HTTP body.
            callbacks.onSeatUpdateFailed(response);
        }
    }

    @Override
    public void onFailure(Call<UpdateSeatPositionResponse> call, Throwable t) {
        callbacks.hideProgress();
        callbacks.showError(null);
    }

}
