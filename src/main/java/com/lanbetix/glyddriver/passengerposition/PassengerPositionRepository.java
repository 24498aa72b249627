/*
 * Carries out the passenger-position actions for a PassengerView. The two fetch methods read
 * seated commuters from the app's database helper and hand them straight to the view. The seat,
 * swap, no-show, caution and trip-status actions build request models and call TripService or
 * SeatAssignmentService on the authenticated Retrofit client. Each leaves the outcome to a
 * callback class that is given this repository and the view. Every action shows progress first;
 * the network ones do not hide it themselves. Trip status also needs a location, taken from cached
 * preferences or, if incomplete, fetched through LocationHelper.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.text.TextUtils;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.AddOnSeat;
import com.lanbetix.glyddriver.api.model.NoShowCautionRequestModel;
import com.lanbetix.glyddriver.api.model.NoShowRequestModel;
import com.lanbetix.glyddriver.api.model.SwapSeatPositionRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionResponse;
import com.lanbetix.glyddriver.api.model.UpdateTripStatusRequest;
import com.lanbetix.glyddriver.api.model.UpdatedLocation;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.LocationHelper;
import com.lanbetix.glyddriver.daos.model.SeatInfo;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.SeatAssignmentService;
import com.lanbetix.glyddriver.retrofit.service.TripService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Repository for the passenger-position screen. Passenger lists are read synchronously from the
 * local seat store. Seat, swap, trip-status and no-show changes go to the server, and each
 * finishes in its own Callback class.
 */
public class PassengerPositionRepository implements PassengerPositionContract {


    @Override
    public void fetchSeatedPassengers(String tripId, PassengerPositionContract.PassengerView view) {
        // The read is synchronous, so progress is shown and hidden within this one call.
        view.showProgress();
        final List<SeatPositionAddOn> passengersInTheVan = SSMSApplication.getDbHelper().getSeatedCommuters();
        // The whole seated list goes to onSecondaryPassengersLoaded unfiltered, while
        // fetchPassengers sends the same read to onPassengersLoaded.
        view.onSecondaryPassengersLoaded(passengersInTheVan);
        view.hideProgress();
    }


    @Override
    public void noShowPassenger(String tripId, String commuterId, final EventResponse eventResponse, final AppPreferences appPreferences, PassengerPositionContract.PassengerView view) {
        view.showProgress();
        NoShowRequestModel requestModel = new NoShowRequestModel();
        // commuterId must parse as a long, or NumberFormatException is thrown before any request
        // is made.
        requestModel.setCommuterId(Long.parseLong(commuterId));
        // Only address, latitude and longitude are filled here, straight from the cached keys;
        // city, state, country and region stay unset.
        UpdatedLocation updatedLocation = new UpdatedLocation();
        // Uses the cached location as is; no fresh location is requested on this path.
        updatedLocation.setAddress(appPreferences.getString("USER_CURRENT_ADDRESS"));
        updatedLocation.setLattitude(appPreferences.getString("USER_CURRENT_LATTITUDE"));
        updatedLocation.setLongitude(appPreferences.getString("USER_CURRENT_LONGITUDE"));
        requestModel.setUpdatedLocation(updatedLocation);
        // A new service proxy is created from the authenticated client on every call.
        TripService tripService = RetrofitClients.getAuthClient().create(TripService.class);
        Call<List<String>> call = tripService.updateNoShow(tripId, requestModel);
        // TripLookupCallback reports success through onLookupSuccess.
        call.enqueue(new TripLookupCallback(this, view));
    }

    @Override
    public void fetchPassengers(String tripId, PassengerPositionContract.PassengerView view) {
        // Shows and hides progress around a synchronous read, like fetchSeatedPassengers, but
        // reports through onPassengersLoaded.
        view.showProgress();
        final List<SeatPositionAddOn> passengersInTheVan = SSMSApplication.getDbHelper().getSeatedCommuters();
        view.onPassengersLoaded(passengersInTheVan);
        view.hideProgress();
    }

    @Override
    public void updateSeat(String tripId, final SeatData seatData, boolean replaceExisting, final EventResponse eventResponse, final PassengerView view) {
        view.showProgress();
        UpdateSeatPositionRequestModel request = new UpdateSeatPositionRequestModel();
        // tripId must parse as a long, or NumberFormatException is thrown after progress is
        // already shown.
        request.setTripid(Long.parseLong(tripId));
        final List<AddOnSeat> addOnSeatList = new ArrayList<>();
        // Raw Lists that stay null unless replaceExisting is true; they are handed to
        // UpdateSeatCallback either way.
        List mainPassengers = null;
        List addOnPassengers = null;
        if (replaceExisting) {
            // getSeatPositionsByFlag(false) gives the main passengers and true gives the add-ons;
            // only the first main entry is sent.
            mainPassengers = SSMSApplication.getDbHelper().getSeatPositionsByFlag(false);
            addOnPassengers = SSMSApplication.getDbHelper().getSeatPositionsByFlag(true);
            // There must be at least one main passenger, or get(0) throws.
            request.setCommuterId(Long.parseLong(((SeatInfo) mainPassengers.get(0)).getCommuterId()));
            request.setSeat(((SeatInfo) mainPassengers.get(0)).getSeatPosition());
            // Each add-on becomes an AddOnSeat. For example, main "12" in seat 3 with add-ons "40"
            // in seat 4 and "41" in seat 5 gives commuterId 12, seat 3 and add-on seats (40, 4),
            // (41, 5). Every stored id must parse as a long.
            for (SeatInfo addOnPassenger : (List<SeatInfo>) addOnPassengers) {
                AddOnSeat addOnSeat = new AddOnSeat();
                addOnSeat.setAddOnId(Long.parseLong(addOnPassenger.getCommuterId()));
                addOnSeat.setSeat(addOnPassenger.getSeatPosition());
                addOnSeatList.add(addOnSeat);
            }
            request.setAddOnSeatList(addOnSeatList);
        } else {
            // Only seatData's own seat and commuter are sent here.
            request.setSeat(seatData.getSeatPosition());
            request.setCommuterId(Long.parseLong(seatData.getCommuterId()));
            // An empty add-on list is sent, never null.
            request.setAddOnSeatList(addOnSeatList);
        }
        SeatAssignmentService service = RetrofitClients.getAuthClient().create(SeatAssignmentService.class);
        Call<UpdateSeatPositionResponse> call = service.allocateSeat(request);
        // The same lists used for the request are passed on, so the callback writes back exactly
        // what was sent.
        call.enqueue(new UpdateSeatCallback(this, view, replaceExisting, seatData, mainPassengers, tripId, addOnPassengers, eventResponse));
    }

    @Override
    public void swapSeats(String tripId, final SeatData fromSeat, final SeatData toSeat, final EventResponse eventResponse, final PassengerView view) {
        view.showProgress();
        final SwapSeatPositionRequestModel swapRequest = new SwapSeatPositionRequestModel();
        swapRequest.setTripid(Long.parseLong(tripId));
        swapRequest.setSeat(fromSeat.getSeatPosition());
        // An add-on in toSeat is sent as its main commuter plus its own id, e.g. add-on 41 of main
        // 12 gives commuterId 12 and addCommuterId 41. Anyone else gets addCommuterId null.
        if (toSeat.isAddOn()) {
            swapRequest.setCommuterId(Long.parseLong(toSeat.getMainCommuterId()));
            swapRequest.setAddCommuterId(Long.parseLong(toSeat.getCommuterId()));
        } else {
            swapRequest.setCommuterId(Long.parseLong(toSeat.getCommuterId()));
            swapRequest.setAddCommuterId(null);
        }
        SeatAssignmentService service = RetrofitClients.getAuthClient().create(SeatAssignmentService.class);
        Call<UpdateSeatPositionResponse> call = service.swapSeatPosition(swapRequest);
        // Both seats and the built request go to SwapSeatCallback along with the trip id, so it
        // has everything that was sent.
        call.enqueue(new SwapSeatCallback(this, view, fromSeat, toSeat, swapRequest, tripId, eventResponse));
    }

    /**
     * Final send step once a location is in hand: builds the status request and enqueues it with
     * TripUpdateCallback. It shows no progress itself, because its caller already has.
     */
    final void sendTripUpdate(final String tripId, final Long arrivalIndex, boolean isEarlyDrop, final String commuterId, final EventResponse eventResponse, final PassengerPositionContract.PassengerView view, final AppPreferences appPreferences, final UpdatedLocation updatedLocation) {
        UpdateTripStatusRequest request = new UpdateTripStatusRequest();
        // earlyDrop is set only when true. Otherwise the field keeps the request's default.
        if (isEarlyDrop) {
            request.setEarlyDrop(true);
        }
        // arrivalIndex is sent as the order.
        request.setOrder(arrivalIndex);
        request.setLocation(updatedLocation);
        // commuterId must parse as a long.
        request.setCommuterId(Long.parseLong(commuterId));
        TripService tripService = RetrofitClients.getAuthClient().create(TripService.class);
        Call<List<String>> call = tripService.updateTripStatus(tripId, request);
        // The early-drop flag and commuter id are handed to the callback as well as the trip id.
        call.enqueue(new TripUpdateCallback(this, view, tripId, isEarlyDrop, commuterId, eventResponse));
    }

    @Override
    public void updateTripStatus(final String tripId, final Long arrivalIndex, boolean isEarlyDrop, final String commuterId, final EventResponse eventResponse, final PassengerPositionContract.PassengerView view, final AppPreferences appPreferences) {
        view.showProgress();
        // A request is sent only while the stored next trip status is "pickup", in any case.
        // Otherwise this hides the progress again and returns without one.
        if (!appPreferences.getString("NEXT_TRIP_STATUS").equalsIgnoreCase("pickup")) {
            view.hideProgress();
            return;
        }
        String lat = appPreferences.getString("USER_CURRENT_LATTITUDE");
        String lng = appPreferences.getString("USER_CURRENT_LONGITUDE");
        String address = appPreferences.getString("USER_CURRENT_ADDRESS");
        // Without a cached location, resolve the current one before sending the update
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(address)) {
            // LocationFetchCallback receives every argument needed to build the update later; this
            // path returns with progress still shown.
            LocationHelper.requestCurrentLocation(new LocationFetchCallback(this, tripId, arrivalIndex, isEarlyDrop, commuterId, eventResponse, view, appPreferences));
            return;
        }
        // Only latitude, longitude and address are required. City, country, state and region are
        // sent as cached, even if empty.
        UpdatedLocation updatedLocation = new UpdatedLocation();
        updatedLocation.setAddress(address);
        updatedLocation.setLattitude(lat);
        updatedLocation.setLongitude(lng);
        updatedLocation.setCity(appPreferences.getString("USER_CURRENT_CITY"));
        updatedLocation.setCountry(appPreferences.getString("USER_CURRENT_COUNTRY"));
        updatedLocation.setState(appPreferences.getString("USER_CURRENT_STATE"));
        updatedLocation.setRegion(appPreferences.getString("USER_CURRENT_REGION"));
        sendTripUpdate(tripId, arrivalIndex, isEarlyDrop, commuterId, eventResponse, view, appPreferences, updatedLocation);
    }

    /**
     * programId is parsed and sent as the trip id; both ids must parse as longs.
     */
    @Override
    public void noShowCaution(final String programId, final String commuterId, final PassengerPositionContract.PassengerView view) {
        view.showProgress();
        NoShowCautionRequestModel noShowCautionRequestModel = new NoShowCautionRequestModel();
        noShowCautionRequestModel.setCommuterId(Long.parseLong(commuterId));
        noShowCautionRequestModel.setTripId(Long.parseLong(programId));
        TripService tripService = RetrofitClients.getAuthClient().create(TripService.class);
        // The reply has no body (Call<Void>), and NoShowCautionCallback gets only the repository
        // and the view.
        Call<Void> call = tripService.sendNoShowCaution(noShowCautionRequestModel);
        call.enqueue(new NoShowCautionCallback(this, view));
    }
}
