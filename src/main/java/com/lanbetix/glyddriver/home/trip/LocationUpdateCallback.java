/*
 * Bridges a location lookup into an early drop. Once the driver's address is resolved, it is
 * packed into an UpdatedLocation and sent through sendEarlyDropCommuter, together with all the
 * commuter and trip values captured at construction. Denied permission and a mock-location check
 * both stop the flow with the same location error, which carries those values back to the
 * receiver.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.api.model.UpdatedLocation;
import com.lanbetix.glyddriver.common.LocationHelper;
import com.lanbetix.glyddriver.models.EventResponse;

class LocationUpdateCallback implements LocationHelper.LocationCallback {
    final TripPresenter tripActions;
    final String tripId;
    final Long tripOrder;
    final String commuterId;
    final String seatPosition;
    final String commuterName;
    final String addOnCommuterId;
    final EventResponse response;
    final TripActions.TripActionsCallback callback;

    LocationUpdateCallback(TripPresenter tripActions, String tripId, Long tripOrder,
                                  String commuterId, String seatPosition, String commuterName,
                                  String addOnCommuterId, EventResponse response,
                                  TripActions.TripActionsCallback callback) {
        this.tripActions = tripActions;
        this.tripId = tripId;
        this.tripOrder = tripOrder;
        this.commuterId = commuterId;
        this.seatPosition = seatPosition;
        this.commuterName = commuterName;
        this.addOnCommuterId = addOnCommuterId;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onAddressResolved(String latitude, String longitude, String address, String city,
                                  String state, String country, String countryCode) {
        UpdatedLocation updatedLocation = new UpdatedLocation();
        updatedLocation.setAddress(address);
        updatedLocation.setLattitude(latitude);
        updatedLocation.setLongitude(longitude);
        updatedLocation.setCity(city);
        updatedLocation.setCountry(country);
        updatedLocation.setState(state);
        // The region field receives the country code, not the state or city.
        updatedLocation.setRegion(countryCode);
        // Progress is left showing here; this class hides it only on the error paths.
        tripActions.sendEarlyDropCommuter(tripId, tripOrder, commuterId, seatPosition,
                commuterName, addOnCommuterId, updatedLocation, response, callback);
    }

    @Override
    public void onPermissionDenied() {
        callback.hideProgress();
        // The message is a fixed English string passed unchanged to onLocationError.
        callback.onLocationError(tripId, tripOrder, commuterId, seatPosition, commuterName, addOnCommuterId,
                response, "Not able to get your location");
    }

    @Override
    public void onMockCheckResult(boolean isMockResult) {
        // The isMockResult flag is not consulted. Any mock-check result ends the flow with the
        // same error as a denied permission.
        callback.hideProgress();
        callback.onLocationError(tripId, tripOrder, commuterId, seatPosition, commuterName, addOnCommuterId,
                response, "Not able to get your location");
    }
}
