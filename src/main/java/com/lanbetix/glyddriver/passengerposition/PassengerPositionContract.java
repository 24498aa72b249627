/*
 * Defines the repository side of the passenger-position screen and the PassengerView callbacks
 * through which its results come back. PassengerPositionPresenter implements PassengerView and
 * passes itself as the view argument, so each result lands in the presenter, which relays it to
 * the screen. The shown Retrofit callbacks call hideProgress before any other PassengerView
 * method.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;

import java.util.List;

/**
 * Contract between the passenger-position screen and its repository. Passenger lists come back on
 * the calling thread. Server results come back later through PassengerView.
 */
public interface PassengerPositionContract {

    interface PassengerView {

        /**
         * Receives null when a request fails in transport or its error body cannot be decoded.
         */
        void showError(String errorMessage);

        void onPassengersLoaded(List<SeatPositionAddOn> passengersInTheVan);

        void onSecondaryPassengersLoaded(List<SeatPositionAddOn> passengersInTheVan);

        /**
         * errorMessage may be null. LocationFetchCallback also uses this method for location
         * failures.
         */
        void onTripUpdateError(String tripId, boolean isEarlyDrop, String commuterId, EventResponse eventResponse, final String errorMessage);

        void onTripUpdateSuccess();

        /**
         * Called by TripLookupCallback after a successful no-show request.
         */
        void onLookupSuccess();

        void onSwapSuccess();

        void onSeatUpdated(EventResponse eventResponse);

        /**
         * Among the shown callbacks only SwapSeatCallback calls this, for a non-2xx or empty
         * response.
         */
        void onSeatUpdateFailed(EventResponse eventResponse);

        void showProgress();

        void hideProgress();

        void onNoShowSuccess();

        void onNoShowFailed();
    }

    /**
     * In the repository, isEditing arrives as replaceExisting. When true, the request is built from
     * the stored passengers instead of seatData.
     */
    void updateSeat(String tripId, SeatData seatData, boolean isEditing, EventResponse eventResponse, PassengerPositionContract.PassengerView view);

    void fetchPassengers(String tripId, PassengerPositionContract.PassengerView view);

    void fetchSeatedPassengers(String tripId, PassengerPositionContract.PassengerView view);

    void updateTripStatus(final String tripId, Long arrivalIndex, boolean isEarlyDrop, final String commuterId, final EventResponse eventResponse, PassengerPositionContract.PassengerView view, final AppPreferences appPreferences);

    void noShowPassenger(final String tripId, final String commuterId, final EventResponse eventResponse, final AppPreferences appPreferences, PassengerPositionContract.PassengerView view);

    void noShowCaution(String programId, String currentCommuterId, PassengerPositionContract.PassengerView view);

    void swapSeats(String tripId, SeatData fromSeat, SeatData toSeat, EventResponse eventResponse, PassengerView callbacks);
}
