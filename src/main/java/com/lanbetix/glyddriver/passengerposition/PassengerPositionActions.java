package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;

/**
 * Operations the passenger-position screen offers to its child views. Most mirror
 * PassengerPositionContract without the PassengerView argument.
 */
public interface PassengerPositionActions {

    void updateSeat(String commuterId, SeatData seatData, boolean isEditing, EventResponse eventResponse);

    void swapSeats(String commuterId, SeatData fromSeat, SeatData toSeat, EventResponse eventResponse);

    void updateTripStatus(String commuterId, Long pickupCount, boolean isEarlyDrop, String nextCommuterId, EventResponse eventResponse);

    void noShowPassenger(String commuterId, final String nextCommuterId, final EventResponse eventResponse, final AppPreferences appPreferences);

    void refresh();

    void setStatusMessage(String message);

    void markNoShow(String currentProgramId, String currentCommuterId);

    void showMessage(String message);
}
