/*
 * Actions the passenger-position screen asks of its presenter. PassengerPositionPresenter
 * implements all but refresh by forwarding to its repository with itself as the callback target.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;

public interface PassengerPositionActions {

    void updateSeat(String tripId, SeatData seatData, boolean isEditing, EventResponse eventResponse);

    void swapSeats(String tripId, SeatData fromSeat, SeatData toSeat, EventResponse eventResponse);

    void updateTripStatus(String tripId, Long order, boolean isEarlyDrop, String commuterId, EventResponse eventResponse);

    void noShowPassenger(String tripId, final String commuterId, final EventResponse eventResponse, final AppPreferences appPreferences);

    void refresh();

    /**
     * The presenter treats the argument as a trip id and loads that trip's passengers.
     */
    void setStatusMessage(String message);

    /**
     * The presenter sends this through the repository's noShowCaution.
     */
    void markNoShow(String programId, String commuterId);

    /**
     * The presenter treats the argument as a trip id and loads the seated passengers.
     */
    void showMessage(String message);
}
