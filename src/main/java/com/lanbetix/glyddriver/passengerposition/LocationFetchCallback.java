/*
 * Carries the arguments of a trip-status update across an asynchronous location lookup. When the
 * address resolves, it packs the coordinates and address parts into an UpdatedLocation and hands
 * everything to repository.sendTripUpdate. When permission is denied or the mock-location check
 * reports back, it ends the loading state and reports one fixed error through onTripUpdateError,
 * and no update is passed on.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.api.model.UpdatedLocation;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.LocationHelper;
import com.lanbetix.glyddriver.models.EventResponse;

class LocationFetchCallback implements LocationHelper.LocationCallback {

    final PassengerPositionRepository repository;
    final String tripId;
    /**
     * Passed to sendTripUpdate but not to onTripUpdateError, whose signature has no place for it.
     */
    final Long order;
    final boolean earlyDrop;
    final String commuterId;
    final EventResponse response;
    final PassengerPositionContract.PassengerView callbacks;
    final AppPreferences sessionStore;


    LocationFetchCallback(final PassengerPositionRepository repository, final String tripId, final Long order, final boolean earlyDrop, final String commuterId, final EventResponse response, final PassengerPositionContract.PassengerView callbacks, final AppPreferences sessionStore) {
        this.repository = repository;
        this.tripId = tripId;
        this.order = order;
        this.earlyDrop = earlyDrop;
        this.commuterId = commuterId;
        this.response = response;
        this.callbacks = callbacks;
        this.sessionStore = sessionStore;
    }


    @Override
    public void onAddressResolved(String lat, String lng, String address, String city, String state, String country, String region) {
        UpdatedLocation updatedLocation = new UpdatedLocation();
        updatedLocation.setAddress(address);
        updatedLocation.setLattitude(lat);
        updatedLocation.setLongitude(lng);
        updatedLocation.setCity(city);
        updatedLocation.setCountry(country);
        updatedLocation.setState(state);
        updatedLocation.setRegion(region);
        // All stored fields pass through unchanged, so the update goes out for the same trip,
        // commuter and event that started the lookup.
        repository.sendTripUpdate(tripId, order, earlyDrop, commuterId, response, callbacks, sessionStore, updatedLocation);
    }

    @Override
    public void onPermissionDenied() {
        callbacks.hideProgress();
        callbacks.onTripUpdateError(tripId, earlyDrop, commuterId, response, "Not able to get your location");
    }

    @Override
    public void onMockCheckResult(boolean isMockLocation) {
        callbacks.hideProgress();
        callbacks.onTripUpdateError(tripId, earlyDrop, commuterId, response, "Not able to get your location");
    }

}
