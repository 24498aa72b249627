package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.TripDetails;

import java.util.List;

/**
 * Implemented by the trip screen. Every call here is made only through TripStatusPresenter, which
 * skips it once the view is detached. showRouteEstimate receives the ETA already converted to
 * text.
 */
public interface TripStatusView {
    void showCommuterError(String status);
    void hideDetails();
    void showProgress();
    void showNoTrips();
    void showAllocationError(String tripId, EventResponse response);
    void showLocationError(String tripId, Long tripOrder, String driverId, String commuterId,
                           String userName, String body, EventResponse event, String message);
    void showDeAllocateError(String tripId, String driverId, String commuterId, String userName,
                             String body, EventResponse event, String message);
    void showTripDetails(TripDetails trip, List<TripDetails> commuters);
    void hideProgress();
    void showStatus(String status);
    void showArrivedState();
    void showAllocationSuccess(String tripId, EventResponse response);
    void showTripCancelled();
    void showArrivingNow();
    void showSeatSelectionType(boolean isModel);
    void showTripDataError();
    void showDriverArrivingState();
    void showDropError(String error);
    void showTripCompletedState();
    void showPickupState();
    void showTripStarted();
    void showTripCompleted();
    void showDropCommuterSuccess();
    void showRetry();
    void showDriverArrivingIn(int minutes);
    void showDropOffRequired();
    void hideTripButtons();
    void showArrivingSoon();
    void showRouteEstimate(String eta);
    void showEventResponse(EventResponse eventResponse);
}
