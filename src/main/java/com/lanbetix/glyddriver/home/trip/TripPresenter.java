/*
 * Carries out trip actions for the trip screen. Each action shows progress through
 * TripActionsCallback, builds a request model and enqueues a Retrofit call whose reply goes to a
 * callback class holding the same arguments. Status and early-drop updates need a location: the
 * last stored position, address and region are read from preferences, and if the latitude,
 * longitude or address is empty, LocationHelper looks up the location and its callback re-enters
 * the matching send method. The early drop runs as a chain: sendEarlyDropCommuter, then
 * EarlyDropCallback, then deAllocateCommuter.
 */
package com.lanbetix.glyddriver.home.trip;

import android.text.TextUtils;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.AddOnSeat;
import com.lanbetix.glyddriver.api.model.DriverArrivingRequestModel;
import com.lanbetix.glyddriver.api.model.SeatDeallocationModel;
import com.lanbetix.glyddriver.api.model.UpdateTripStatusRequest;
import com.lanbetix.glyddriver.api.model.UpdatedLocation;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.LocationHelper;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.DriverService;
import com.lanbetix.glyddriver.retrofit.service.SeatAssignmentService;
import com.lanbetix.glyddriver.retrofit.service.TripService;

import java.util.Calendar;

public class TripPresenter implements TripActions {

    /**
     * May be null after construction; each method that reads it first fills it from the
     * application context.
     */
    AppPreferences preferences = null;
    /**
     * Set on the first updateTripOrder call and never reset in this class, so later calls on the
     * same presenter return at once.
     */
    boolean arrivalRequested = false;

    TripPresenter(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void fetchTripData(String tripId, TripActionsCallback callback) {
        // The service is created before the id check; an empty or null id returns without showing
        // progress or calling the callback.
        TripService tripService = RetrofitClients.getAuthClient().create(TripService.class);
        if(TextUtils.isEmpty(tripId))
            return;
        callback.showProgress();
        tripService.getTripData(tripId).enqueue(new TripStatusCallback(this, callback, tripId));
    }

    /**
     * Keeps the EventResponse and sends the reply to TripStatusUpdateCallback; when no location is
     * cached, TripStartLocationCallback receives the values to continue after the lookup.
     */
    @Override
    public void updateTripStatusWithEvent(String id, Long order, boolean isMarkEarlyDrop, String commuterId, EventResponse response, TripActionsCallback callback) {
        callback.showProgress();
        if (preferences == null)
            preferences = AppPreferences.getInstance(SSMSApplication.getContext());
        String lat = preferences.getString("USER_CURRENT_LATTITUDE");
        String lon = preferences.getString("USER_CURRENT_LONGITUDE");
        String address = preferences.getString("USER_CURRENT_ADDRESS");
        // The cache is used only when latitude, longitude and address are all non-empty; city,
        // country, state and region are copied even if they are empty.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(address)) {
            UpdatedLocation location = new UpdatedLocation();
            location.setAddress(address);
            location.setLattitude(lat);
            location.setLongitude(lon);
            location.setCity(preferences.getString("USER_CURRENT_CITY"));
            location.setCountry(preferences.getString("USER_CURRENT_COUNTRY"));
            location.setState(preferences.getString("USER_CURRENT_STATE"));
            location.setRegion(preferences.getString("USER_CURRENT_REGION"));
            updateTripStatusWithResponse(id, order, isMarkEarlyDrop, location, commuterId, response, callback);
        } else {
            LocationHelper.requestCurrentLocation(new TripStartLocationCallback(this, id, order, isMarkEarlyDrop, commuterId, response, callback));
        }
    }

    /**
     * commuterId must be a numeric string: Long.parseLong throws NumberFormatException before
     * anything is enqueued, and the progress already shown by the caller stays up.
     */
    void updateTripStatusWithResponse(String id, Long order, boolean isMarkEarlyDrop, UpdatedLocation location, String commuterId, EventResponse response, TripActionsCallback callback) {
        UpdateTripStatusRequest request = new UpdateTripStatusRequest();
        // earlyDrop is only set when true; otherwise the request keeps its default value.
        if (isMarkEarlyDrop)
            request.setEarlyDrop(true);
        request.setOrder(order);
        request.setLocation(location);
        request.setCommuterId(Long.parseLong(commuterId));
        RetrofitClients.getAuthClient().create(TripService.class).updateTripStatus(id, request)
                .enqueue(new TripStatusUpdateCallback(this, callback, id, response, isMarkEarlyDrop, commuterId));
    }

    /**
     * Builds the same request as updateTripStatusWithResponse, but the reply goes to
     * DropStatusUpdateCallback, which reloads the trip on success.
     */
    void updateTripStatusForDropCommuter(String id, Long order, boolean isMarkEarlyDrop, String commuterId, UpdatedLocation location, TripActionsCallback callback) {
        UpdateTripStatusRequest request = new UpdateTripStatusRequest();
        if (isMarkEarlyDrop)
            request.setEarlyDrop(true);
        request.setOrder(order);
        request.setLocation(location);
        request.setCommuterId(Long.parseLong(commuterId));
        RetrofitClients.getAuthClient().create(TripService.class).updateTripStatus(id, request)
                .enqueue(new DropStatusUpdateCallback(this, callback, id, isMarkEarlyDrop, commuterId));
    }

    /**
     * Makes the same choice between the cached location and a lookup, but both branches end in
     * updateTripStatusForDropCommuter, the lookup path going through LocationCallback.
     */
    @Override
    public void updateTripStatus(final String id, final Long order, final boolean isMarkEarlyDrop, final String commuterId, final TripActionsCallback callback) {
        callback.showProgress();
        if (preferences == null)
            preferences = AppPreferences.getInstance(SSMSApplication.getContext());
        String lat = preferences.getString("USER_CURRENT_LATTITUDE");
        String lon = preferences.getString("USER_CURRENT_LONGITUDE");
        String address = preferences.getString("USER_CURRENT_ADDRESS");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(address)) {
            UpdatedLocation location = new UpdatedLocation();
            location.setAddress(address);
            location.setLattitude(lat);
            location.setLongitude(lon);
            location.setCity(preferences.getString("USER_CURRENT_CITY"));
            location.setCountry(preferences.getString("USER_CURRENT_COUNTRY"));
            location.setState(preferences.getString("USER_CURRENT_STATE"));
            location.setRegion(preferences.getString("USER_CURRENT_REGION"));
            updateTripStatusForDropCommuter(id, order, isMarkEarlyDrop, commuterId, location, callback);
        } else {
            LocationHelper.requestCurrentLocation(new LocationCallback(this, id, order, isMarkEarlyDrop, commuterId, callback));
        }
    }

    /**
     * Starts an early drop that also releases the seat. A cached location goes straight to
     * sendEarlyDropCommuter; otherwise LocationUpdateCallback holds all the values and forwards
     * them once the location is known.
     */
    @Override
    public void updateDriverLocation(final String tripId, final Long order, final String commuterId, final String seatPosition, final String commuterName, final String addOnCommuterId, final EventResponse response, final TripActionsCallback callback) {
        callback.showProgress();
        if (preferences == null)
            preferences = AppPreferences.getInstance(SSMSApplication.getContext());
        String lat = preferences.getString("USER_CURRENT_LATTITUDE");
        String lon = preferences.getString("USER_CURRENT_LONGITUDE");
        String address = preferences.getString("USER_CURRENT_ADDRESS");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(address)) {
            UpdatedLocation location = new UpdatedLocation();
            location.setAddress(address);
            location.setLattitude(lat);
            location.setLongitude(lon);
            location.setCity(preferences.getString("USER_CURRENT_CITY"));
            location.setCountry(preferences.getString("USER_CURRENT_COUNTRY"));
            location.setState(preferences.getString("USER_CURRENT_STATE"));
            location.setRegion(preferences.getString("USER_CURRENT_REGION"));
            sendEarlyDropCommuter(tripId, order, commuterId, seatPosition, commuterName, addOnCommuterId, location, response, callback);
        } else {
            LocationHelper.requestCurrentLocation(new LocationUpdateCallback(this, tripId,
                    order, commuterId, seatPosition, commuterName, addOnCommuterId, response, callback));
        }
    }

    /**
     * Always marks the request as an early drop. addCommuterId is set only when an add-on id is
     * given, so a null add-on drops the main commuter. EarlyDropCallback gets every value it needs
     * to call deAllocateCommuter on success, or to report an error with the same values.
     */
    final void sendEarlyDropCommuter(final String tripId, final Long order, final String commuterId, final String seatPosition, final String commuterName, final String addOnCommuterId, UpdatedLocation location, final EventResponse response, final TripActionsCallback callback) {
        UpdateTripStatusRequest request = new UpdateTripStatusRequest();
        request.setEarlyDrop(true);
        request.setOrder(order);
        request.setCommuterId(Long.parseLong(commuterId));
        request.setLocation(location);
        if (addOnCommuterId != null)
            request.setAddCommuterId(Long.parseLong(addOnCommuterId));
        else
            request.setAddCommuterId(null);

        RetrofitClients.getAuthClient().create(TripService.class).updateTripStatus(tripId, request)
                .enqueue(new EarlyDropCallback(this, callback, addOnCommuterId, commuterId,
                            tripId, seatPosition, commuterName, response, order));
    }


    /**
     * With an add-on, the request carries the main commuter id plus an AddOnSeat naming the seat
     * and the add-on id; without one, only the trip and commuter ids are sent. tripId and
     * commuterId must be numeric strings.
     */
    @Override
    public void deAllocateCommuter(final String tripId, final String commuterId, final String seatPosition,
                                   final String commuterName, final String addOnCommuterId, final EventResponse response,
                                   final TripActionsCallback callback) {
        callback.showProgress();
        SeatDeallocationModel seatDeallocationModel = new SeatDeallocationModel();
        seatDeallocationModel.setTripid(Long.parseLong(tripId));
        seatDeallocationModel.setCommuterId(Long.parseLong(commuterId));
        if (addOnCommuterId != null) {
            AddOnSeat addOnSeat = new AddOnSeat();
            addOnSeat.setSeat(seatPosition);
            addOnSeat.setAddOnId(Long.parseLong(addOnCommuterId));
            seatDeallocationModel.setAddOnSeat(addOnSeat);
        } else {
            seatDeallocationModel.setAddOnSeat(null);
        }
        RetrofitClients.getAuthClient().create(SeatAssignmentService.class).deallocateSeat(seatDeallocationModel).enqueue(new DeAllocateCommuterCallback(this, callback, commuterName, response, tripId, commuterId, seatPosition, addOnCommuterId));
    }

    /**
     * Releases the seat described by data. For an add-on seat, data's main commuter id becomes
     * commuterId and data's own commuter id becomes the add-on id: an add-on 42 seated under main
     * commuter 7 sends commuterId 7 and addOnId 42.
     */
    @Override
    public void dropCommuterSeat(final String tripId, final SeatData data, final TripActionsCallback callback) {
        callback.showProgress();
        SeatDeallocationModel seatDeallocationModel = new SeatDeallocationModel();
        seatDeallocationModel.setTripid(Long.parseLong(tripId));
        if (data.isAddOn()) {
            AddOnSeat addOnSeat = new AddOnSeat();
            seatDeallocationModel.setCommuterId(Long.parseLong(data.getMainCommuterId()));
            addOnSeat.setAddOnId(Long.parseLong(data.getCommuterId()));
            addOnSeat.setSeat(data.getSeatPosition());
            seatDeallocationModel.setAddOnSeat(addOnSeat);
        } else {
            seatDeallocationModel.setCommuterId(Long.parseLong(data.getCommuterId()));
            seatDeallocationModel.setAddOnSeat(null);
        }
        RetrofitClients.getAuthClient().create(SeatAssignmentService.class).deallocateSeat(seatDeallocationModel).enqueue(new DropCommuterCallback(this, callback, data, tripId));
    }

    @Override
    public void updateTripOrder(final Long commuterId, final Long tripId, final String driverId, final int eta, final TripActionsCallback callback) {
        // Only one arriving notification is sent
        if (arrivalRequested)
            return;
        arrivalRequested = true;
        if (preferences == null)
            preferences = AppPreferences.getInstance(SSMSApplication.getContext());
        // The location is copied from preferences without the empty check used by the other
        // methods, and no lookup is made when the stored values are empty.
        UpdatedLocation updatedLocation = new UpdatedLocation();
        updatedLocation.setAddress(preferences.getString("USER_CURRENT_ADDRESS"));
        updatedLocation.setLattitude(preferences.getString("USER_CURRENT_LATTITUDE"));
        updatedLocation.setLongitude(preferences.getString("USER_CURRENT_LONGITUDE"));
        updatedLocation.setCity(preferences.getString("USER_CURRENT_CITY"));
        updatedLocation.setCountry(preferences.getString("USER_CURRENT_COUNTRY"));
        updatedLocation.setState(preferences.getString("USER_CURRENT_STATE"));
        updatedLocation.setRegion(preferences.getString("USER_CURRENT_REGION"));
        DriverArrivingRequestModel request = new DriverArrivingRequestModel();
        request.setCommuterId(commuterId);
        request.setTripId(tripId);
        // The same eta value is also handed to DriverArrivingCallback.
        request.setTime(eta);
        request.setLocation(updatedLocation);
        // driverId must be a numeric string, because Long.parseLong throws otherwise. This happens
        // after arrivalRequested is already true.
        RetrofitClients.getAuthClient().create(DriverService.class).markArriving(Long.parseLong(driverId), request)
                .enqueue(new DriverArrivingCallback(this, eta, commuterId, callback));
    }

    /**
     * Asks the maps client for directions from origin to destination, using the API key stored in
     * preferences; GoogleDirectionsCallback receives both endpoints and the expected time to work
     * with the reply.
     */
    @Override
    public void notifyDriverArriving(String origin, String destination, Calendar expectedTime, TripActionsCallback callback) {
        if (preferences == null)
            preferences = AppPreferences.getInstance(SSMSApplication.getContext());
        callback.showProgress();
        RetrofitClients.getMapsClient().create(TripService.class).getDirections(origin, destination, preferences.getString("GOOGLE_API_KEY"))
                .enqueue(new GoogleDirectionsCallback(this, callback, origin, destination, expectedTime));
    }
}
