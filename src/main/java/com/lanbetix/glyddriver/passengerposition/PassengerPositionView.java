/*
 * Declares the callbacks a passenger-position screen must implement so its presenter can push seat
 * lists, event responses, loading and timer state, no-show steps, seat swap and assignment
 * results, and connectivity notices to the UI. It holds no state and sets no call order beyond the
 * note on onNoShowEnabled.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;

import java.util.List;

/**
 * Screen used by PassengerPositionPresenter, which null-checks its reference before every call.
 */
public interface PassengerPositionView {
    void hideLoading();
    void showMessage(String message);
    void updateSeats(List<SeatPositionAddOn> seats);
    void onSeatResponse(String currentTripId, boolean lastTrip, String phoneNumber, EventResponse errorObject, String enumVal);
    void showEventResponse(EventResponse errorObject);
    void onEventUpdated(EventResponse eventResponse);
    /**
     * The presenter always calls showScheduledTime("00:00") just before this.
     */
    void onNoShowEnabled();
    void showScheduledTime(String s);
    void hideTimer();
    void onSeatAssigned();
    void resetSeats(List<SeatPositionAddOn> passengers);

    void onNoShowCautionSent();
    void onSeatSwapSuccess();
    void showNoInternetDialog();
    void onNoShowSuccess();

    void sendNoShowCautionIfNeeded();
}
