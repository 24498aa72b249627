/*
 * Declares the trip operations a presenter offers, along with TripActionsCallback, the interface
 * that the reply and location handlers in this package report to.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.models.TripDetails;

import java.util.Calendar;
import java.util.List;

public interface TripActions {

    /**
     * Both of these nested interfaces declare no methods.
     */
    interface ActionListener {
    }

    interface ActionMarker {
    }

    /**
     * Receives outcomes from the handlers in this package. Several handlers call hideProgress
     * before any other method on it.
     */
    interface TripActionsCallback {
         void showProgress();

        void hideProgress();

        void onTripDataError();

        /**
         * A null message is passed on network failures and on errors that cannot be decoded.
         */
        void showCommuterError(String errorMessage);

        void hideTripButtons();

        void showPickupState();

        void onDropCommuterSuccess();

        void showDropError(String errorMessage);

        void onDropOffRequired();

        void showArrivedState();

        void showDriverArrivingState();

        void onTripCompletedState();

        void onTripCancelled();

        void onTripCompleted();

        void onTripStarted();

        /**
         * TripStatusCallback calls this only when the reply has an expected status.
         */
        void onTripDetails(TripDetails tripDetails,
                           List<TripDetails> otherPassengers);

        /**
         * Receives the decoded server message or null, plus the event response of the request that
         * failed.
         */
        void onAllocationError(String errorMessage, EventResponse response);

        void onAllocationSuccess(String commuterName, EventResponse response);

        /**
         * Carries every early-drop argument of the failed request back, together with the message.
         */
        void onLocationError(String tripId, Long tripOrder, String commuterId,
                             String seatPosition, String commuterName, String addOnCommuterId,
                             EventResponse response, String errorMessage);

        void onDeAllocateError(String tripId, String commuterId, String seatPosition,
                               String commuterName, String addOnCommuterId, EventResponse response,
                               String errorMessage);

        void onRouteError();

        /**
         * As GoogleDirectionsCallback calls it: eta in whole minutes, distance in kilometres,
         * arrivalTime as the expected time given to the request, and totalDuration in seconds.
         */
        void onRouteEstimate(int eta, float distance, Calendar arrivalTime, int totalDuration);

        /**
         * Called with the same minute count when a driver-arriving notice is rejected.
         */
        void onDriverArrivingIn(int remainingMinutes);

        /**
         * True only when the trip's seat selection type is all_seats, compared ignoring case.
         */
        void onSeatSelectionType(boolean allowAllSeats);
    }

    /**
     * The status-update and drop handlers also call this to re-read the trip after a 5xx reply.
     */
    void fetchTripData(String tripId, TripActionsCallback tripActionsCallback);

    void updateTripStatus(String tripId, Long currentOrder, boolean isEarlyDrop, String commuterId,
                          TripActionsCallback tripActionsCallback);

    void updateTripStatusWithEvent(String tripId, Long currentOrder, boolean isEarlyDrop,
                                   String commuterId, EventResponse response,
                                   TripActionsCallback tripActionsCallback);

    void dropCommuterSeat(String tripId, SeatData seatData,
                          TripActionsCallback tripActionsCallback);

    void deAllocateCommuter(String tripId, String commuterId, String seatPosition,
                            String commuterName, String addOnCommuterId, EventResponse response,
                            TripActionsCallback tripActionsCallback);

    void updateDriverLocation(String tripId, Long tripOrder, String commuterId,
                              String seatPosition, String commuterName, String addOnCommuterId,
                              EventResponse response, TripActionsCallback tripActionsCallback);

    void updateTripOrder(Long commuterId, Long tripId, String driverId, int eta,
                         TripActionsCallback tripActionsCallback);

    void notifyDriverArriving(String origin, String destination, final Calendar expectedTime,
                              final TripActionsCallback tripActionsCallback);
}
