/*
 * Connects a fresh location lookup to the drop-commuter status update. When LocationHelper
 * resolves an address, its parts are copied into an UpdatedLocation and passed, with the stored
 * trip, order, early-drop flag and commuter, to presenter.updateTripStatusForDropCommuter.
 * TripPresenter.updateTripStatus uses it when no location is cached in preferences.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.api.model.UpdatedLocation;
import com.lanbetix.glyddriver.common.LocationHelper;

class LocationCallback implements LocationHelper.LocationCallback {
    private final TripActions.TripActionsCallback callback;
    private final boolean earlyDrop;
    private final TripPresenter presenter;
    private final String commuterId;
    private final Long order;
    private final String tripId;

    LocationCallback(TripPresenter presenter, String tripId, Long order, boolean earlyDrop, String commuterId, TripActions.TripActionsCallback callback) {
        this.presenter = presenter;
        this.tripId = tripId;
        this.order = order;
        this.earlyDrop = earlyDrop;
        this.commuterId = commuterId;
        this.callback = callback;
    }

    @Override
    public void onAddressResolved(String latitude, String longitude, String address, String city, String state, String country, String region) {
        UpdatedLocation location = new UpdatedLocation();
        location.setAddress(address);
        location.setLattitude(latitude);
        location.setLongitude(longitude);
        location.setCity(city);
        location.setCountry(country);
        location.setState(state);
        location.setRegion(region);
        presenter.updateTripStatusForDropCommuter(tripId, order, earlyDrop, commuterId, location, callback);
    }

    @Override
    public void onPermissionDenied() {
        // Both failure paths hide progress and show the same drop error, so the user sees one
        // message whatever the cause.
        callback.hideProgress();
        callback.showDropError("Not able to get your location");
    }

    @Override
    public void onMockCheckResult(boolean isMock) {
        // isMock is not inspected, so any mock-check result ends the drop just like a denied
        // permission.
        callback.hideProgress();
        callback.showDropError("Not able to get your location");
    }
}
