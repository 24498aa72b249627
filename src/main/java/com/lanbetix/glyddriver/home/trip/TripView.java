/*
 * Declares the methods the trip screen offers: showing trip status, details and ETA, switching
 * progress on and off, and several drop, seat-release and arrival methods whose parameters carry
 * everything needed to call back into TripActions. It also includes lifecycle methods for
 * completing the trip, checking for the next trip, detaching and stopping refresh.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;

import java.util.Calendar;

/**
 * The parameter lists mirror the presenter's calls (trip, order, commuter, seat position, commuter
 * name, add-on, event), so the values can be passed back unchanged.
 */
public interface TripView {
    void showTripStatus(String pcdTripStatus);

    void showEta(String origin, final String destination, final Calendar expectedTime);

    void showTripDetails(SeatPositionAddOn seatPositionCommuterMapModel);

    void hideProgress();

    void showProgress();

    void onActionComplete();

    /**
     * These parameters match updateDriverLocation without the callback, so they can be passed
     * straight into the early-drop chain.
     */
    void showEarlyDrop(String tripId, Long order, String commuterId,
                   String seatPosition, String commuterName, String addOnCommuterId,
                   EventResponse eventResponse);


    /**
     * Matches updateTripStatus without the callback; the variant below adds the event and matches
     * updateTripStatusWithEvent.
     */
    void showDropCommuter(String tripId, Long order, boolean isEarlyDrop, String commuterId);

    void showDropCommuterWithResponse(String tripId, Long order, boolean isEarlyDrop,
                                      String commuterId, EventResponse eventResponse);

    /**
     * Matches deAllocateCommuter without its callback.
     */
    void showSeatDeallocation(String tripId, String commuterId, String seatPosition, String commuterName, String addOnCommuterId, EventResponse response);

    void showSeatDeallocated(String tripId, SeatData data);

    void onTripCompleted();

    void checkNextTrip();

    void detachView();

    void stopRefresh();

    /**
     * Matches updateTripOrder without its callback; that method sends the arriving notification
     * only once per presenter.
     */
    void showArrivalTime(final Long commuterId, final Long tripId, final String driverId, final int eta);
}
