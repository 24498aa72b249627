/*
 * Bridges a location lookup into a trip status update. The resolved address is packed into an
 * UpdatedLocation and passed to updateTripStatusWithResponse, along with the trip ID, order,
 * early-drop flag, commuter ID and event response. Denied permission and any mock-check result
 * hide progress and report onAllocationError with a fixed message.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.api.model.UpdatedLocation;
import com.lanbetix.glyddriver.common.LocationHelper;
import com.lanbetix.glyddriver.models.EventResponse;

class TripStartLocationCallback implements LocationHelper.LocationCallback {
    final TripPresenter tripActions;
    final String tripId;
    final Long tripOrder;
    final boolean isEarlyDrop;
    final String commuterId;
    final EventResponse response;
    final TripActions.TripActionsCallback callback;

    TripStartLocationCallback(TripPresenter tripActions, String tripId,
                                     Long tripOrder, boolean isEarlyDrop,
                                     String commuterId, EventResponse response,
                                     TripActions.TripActionsCallback callback) {
        this.tripActions = tripActions;
        this.tripId = tripId;
        this.tripOrder = tripOrder;
        this.isEarlyDrop = isEarlyDrop;
        this.commuterId = commuterId;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onAddressResolved(String latitude, String longitude, String address, String city, String state, String country, String countryCode) {

        UpdatedLocation updatedLocation = new UpdatedLocation();
        updatedLocation.setAddress(address);
        updatedLocation.setLattitude(latitude);
        updatedLocation.setLongitude(longitude);
        updatedLocation.setCity(city);
        updatedLocation.setCountry(country);
        updatedLocation.setState(state);
        // The region field takes the country code.
        updatedLocation.setRegion(countryCode);
        // Progress is left showing; this class hides it only on its error paths.
        tripActions.updateTripStatusWithResponse(tripId, tripOrder, isEarlyDrop,
                updatedLocation, commuterId, response, callback);
    }

    @Override
    public void onPermissionDenied() {
        callback.hideProgress();
        // The error carries the event response given at construction.
        callback
                .onAllocationError("Not able to get your location",
                        response);
    }

    @Override
    public void onMockCheckResult(boolean isMockResult) {
        // isMockResult is ignored; true and false both take the same error path as a denied
        // permission.
        callback.hideProgress();
        callback
                .onAllocationError("Not able to get your location",
                        response);
    }
}
