/*
 * Callbacks the trip screen receives: progress and error display, trip-state changes, arrival
 * notices, seat visibility and event data for the selected commuter.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.TripDetails;

import java.util.List;

/**
 * Implemented by the trip screen. Every call here is made only through TripStatusPresenter, which
 * skips it once the view is detached. setCountdownSeconds receives the ETA already converted to
 * text.
 */
public interface TripStatusView {
    void showError(String status);
    void hideTimerPanel();
    void showProgressDialog();
    void onResetRequired();
    void showTripStatusChangeError(String errorMessage, EventResponse response);
    /**
     * Receives every argument of the failed location update from TripActions unchanged, tripOrder
     * included.
     */
    void showSeatDeallocationFailed(String tripId, Long tripOrder, String commuterId, String seatPosition,
                           String commuterName, String addOnCommuterId, EventResponse event, String message);
    /**
     * Same pattern for a failed de-allocation, which carries no trip order.
     */
    void showEarlyDropFailed(String tripId, String commuterId, String seatPosition, String commuterName,
                             String addOnCommuterId, EventResponse event, String message);
    /**
     * By the time this runs, the presenter has already stored trip as its current trip.
     */
    void bindTripDetails(TripDetails trip, List<TripDetails> commuters);
    void dismissProgress();
    void onArrived();
    void showEarlyDropConfirmed(String commuterName, EventResponse response);
    void onTripCleared();
    void notifyArrivingIn5Minutes();
    void setSeatsVisible(boolean isModel);
    void showStatusFetchFailed();
    void onTripAssigned();
    void showDropCommuterFailed(String error);
    void updateTripScreenState();
    void openPassengerPosition();
    void onTripStarted();
    void onRatingRequired();
    void onTripsRefreshed();
    void notifyArrivingInMinutes(int minutes);
    void onDropReady();
    void notifyArrivingIn10Minutes();
    void setCountdownSeconds(String eta);
    /**
     * Built by showTripDetails from the selected commuter and the CURRENT_TRIP_ID preference.
     */
    void setEventResponse(EventResponse eventResponse);
    void showNextStepReady();
    void showTimeUntilStart(String time);
    void updateTripStatus();
}
