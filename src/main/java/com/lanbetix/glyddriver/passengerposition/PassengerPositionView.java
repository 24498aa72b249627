package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;

import java.util.List;

/**
 * Screen used by PassengerPositionPresenter2, which null-checks its reference before every call.
 */
public interface PassengerPositionView {
    void showLoading();
    void showMessage(String message);
    void updateSeats(List<SeatPositionAddOn> seats);
    void onSeatResponse(String currentTripId, boolean lastTrip, String phoneNumber, EventResponse errorObject, String enumVal);
    void showEventResponse(EventResponse errorObject);
    void onEventUpdated(EventResponse eventResponse);
    /**
     * The presenter always calls showRemainingTime("00:00") just before this.
     */
    void onTimerExpired();
    void showRemainingTime(String s);
    void hideTimer();
    void onNoShow();
    void showSeatList(List<SeatPositionAddOn> passengers);

    void onShowStarted();
    void onShowStopped();
    void onShowEnded();
    void onShowCancelled();

    void onReset();
}
