/*
 * Drives the trip screen: requests go to a TripActions implementation, a TripPresenter, with this
 * presenter passed as the listener. Results come back through the callback methods here, which
 * reach the view only while it is attached. A periodic refresh runs on a Handler tied to the
 * constructing thread's looper. onActionComplete and onRouteError post refreshTask after
 * intervalMillis, and onRouteEstimate decides from the ETA whether to post again. currentTrip, set
 * by onTripDetails, is the one piece of trip state kept here, and it is what checkNextTrip
 * inspects.
 */
package com.lanbetix.glyddriver.home.trip;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.models.TripDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TripStatusPresenter implements TripView, TripActions.TripActionsCallback, TripActions.ActionListener, TripActions.ActionMarker {

    /**
     * Most callbacks check this and do nothing once detachView has cleared it.
     */
    TripStatusView view;
    AppPreferences prefs;
    TripActions directions;
    TripDetails currentTrip;

    // 1 minute
    private static int intervalSeconds = 60;
    /**
     * Both interval fields are static, so the latest constructor that read a non-zero setting sets
     * the interval for every instance; for example, a setting of 30 gives 30000 ms.
     */
    private static long intervalMillis = intervalSeconds * 1000;
    /**
     * A no-argument Handler binds to the looper of the thread that builds this presenter, and
     * refreshTask runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask;
    CountDownTimer countDownTimer = null;

    public TripStatusPresenter(final TripStatusView view, AppPreferences prefs){
        // refreshTask is given this presenter, and only stopRefresh removes it from the handler
        // queue.
        this.refreshTask = new RefreshRunnable(this);
        this.view = view;
        this.prefs = prefs;
        this.directions = new TripPresenter(prefs);
        // A stored value of 0 keeps the current interval: 60 seconds, unless an earlier instance
        // already replaced it.
        int intervalTime = prefs.getInt("GOOGLE_DIRECTION_API_INTERVAL_IN_SECS");
        if(intervalTime !=0){
            intervalSeconds = intervalTime;
            intervalMillis = intervalSeconds * 1000;
        }
    }

    @Override
    public void hideProgress() {
        if(view != null) view.dismissProgress();
    }

    @Override
    public void showProgress() {
        if(view != null) view.showProgressDialog();
    }

    @Override
    public void showCommuterError(String status) {
        if(view != null) view.showError(status);
    }

    @Override
    public void onTripStarted() {
        if(view != null)  view.onTripStarted();
    }

    @Override
    public void checkNextTrip() {
        // currentTrip is set only in onTripDetails, so a call before trip details arrive takes the
        // reset branch, as does a trip whose expected time is empty.
        if(currentTrip != null && !TextUtils.isEmpty(currentTrip.getExpectedTime())) {
            this.view.showProgressDialog();
            // The progress dialog shown just above stays up until something calls hideProgress;
            // EtaCallback receives this presenter.
            new DateUtils().getServerTime(new EtaCallback(this));
        } else {
            // These view calls have no null check, so checkNextTrip needs an attached view.
            this.view.hideTimerPanel();
            this.view.onResetRequired();
        }
    }

    @Override
    public void hideTripButtons() {
        if(view != null)  view.hideTimerPanel();
    }

    @Override
    public void detachView() {
       // Detaching does not cancel refreshTask; that takes stopRefresh, and onActionComplete still
       // posts after the view is gone.
       this.view = null;
    }

    @Override
    public void showArrivedState() {
        if(view != null) view.onArrived();
    }

    @Override
    public void showDriverArrivingState() {
        if(view != null) view.onTripAssigned();
    }

    @Override
    public void onTripCancelled() {
        if(view != null) view.onTripCleared();
    }

    @Override
    public void onTripCompletedState() {
        if(view != null) view.updateTripScreenState();
    }

    @Override
    public void onTripDataError() {
        if(view != null) view.showStatusFetchFailed();
    }

    @Override
    public void showPickupState() {
        if(view != null) view.openPassengerPosition();
    }

    @Override
    public void onDropCommuterSuccess() {
        if(view != null) view.onTripsRefreshed();
    }

    @Override
    public void onTripCompleted() {
        if(view != null) view.onRatingRequired();
    }

    @Override
    public void onRouteError() {
        // A failed route still reschedules the refresh, so another attempt follows after
        // intervalMillis.
        this.onActionComplete();
    }

    @Override
    public void onAllocationSuccess(String commuterName, EventResponse response) {
        if(view != null) view.showEarlyDropConfirmed(commuterName, response);
    }

    @Override
    public void showDropCommuterWithResponse(final String tripId, final Long tripOrder, final boolean isEarlyDrop,
                                     final String commuterId,
                                     final EventResponse event) {
        if(view != null) {
            // When detached, no request is sent at all, so a screen that is gone triggers no
            // TripActions work.
            directions.updateTripStatusWithEvent(tripId, tripOrder, isEarlyDrop, commuterId, event, this);
        }
    }

    @Override
    public void showDropError(String message) {
        if(view != null) view.showDropCommuterFailed(message);
    }

    @Override
    public void onDropOffRequired() {
        if(view != null) view.onDropReady();
    }

    @Override
    public void stopRefresh() {
        // Removes only pending posts of refreshTask; a run already in progress is not interrupted.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void showDropCommuter(String tripId, Long tripOrder, boolean isEarlyDrop, String commuterId) {
        if(view != null){
            directions.updateTripStatus(tripId, tripOrder, isEarlyDrop, commuterId, this);
        }
    }

    @Override
    public void showEarlyDrop(final String tripId,
                              final Long tripOrder, final String commuterId,
                              final String seatPosition, final String commuterName,
                              final String addOnCommuterId,
                              final EventResponse event) {
        if(view != null){
          directions.updateDriverLocation(tripId, tripOrder, commuterId, seatPosition, commuterName, addOnCommuterId, event, this);
        }
    }

    @Override
    public void showSeatDeallocation(String tripId, String commuterId, String seatPosition, String commuterName,
                                     String addOnCommuterId, EventResponse event) {
        if(view != null) {
            directions.deAllocateCommuter(tripId, commuterId, seatPosition, commuterName, addOnCommuterId, event, this);
        }
    }

    @Override
    public void showTripStatus(String tripId) {
        if(view != null)
            directions.fetchTripData(tripId, this);
    }

    @Override
    public void onActionComplete() {
        // Removing first leaves at most one pending refreshTask however often this is called,
        // where posting alone would stack one refresh per call.
        stopRefresh();
        handler.postDelayed(refreshTask, intervalMillis);
    }

    @Override
    public void onDriverArrivingIn(int minutes) {
        if(view != null) view.notifyArrivingInMinutes(minutes);
    }

    @Override
    public void onAllocationError(String errorMessage, EventResponse response) {
        if(view !=  null) view.showTripStatusChangeError(errorMessage, response);
    }

    @Override
    public void onDeAllocateError(String tripId, String commuterId, String seatPosition, String commuterName, String addOnCommuterId, EventResponse event, String message) {
        if(view != null) view.showEarlyDropFailed(tripId, commuterId, seatPosition, commuterName, addOnCommuterId, event, message);
    }

    @Override
    public void onLocationError(String tripId, Long tripOrder, String commuterId, String seatPosition, String commuterName, String addOnCommuterId, EventResponse event, String message) {
        if(view != null) view.showSeatDeallocationFailed(tripId, tripOrder, commuterId, seatPosition, commuterName, addOnCommuterId, event, message);
    }

    @Override
    public void onTripDetails(TripDetails trip, List<TripDetails> commuters) {
        if(view != null){
            // currentTrip changes only while a view is attached, so details arriving after
            // detachView leave the previous trip in place.
            this.currentTrip = trip;
            view.bindTripDetails(trip, commuters);
        }
    }

    @Override
    public void onRouteEstimate(int eta, float distance, Calendar arrivalTime, int totalDuration) {
        // Schedules another estimate unless the ETA is five minutes or less
        if(view != null){
            // Only the statuses arrived, completed and drop, compared case-insensitively, act on
            // the estimate; any other status drops it with no reschedule and no countdown update.
            String tripStatus =prefs.getString("NEXT_TRIP_STATUS");
            if(tripStatus.equalsIgnoreCase("arrived") ||
                    tripStatus.equalsIgnoreCase("completed") ||
            tripStatus.equalsIgnoreCase("drop")) {
                // For example, an ETA of 8 gives the ten-minute notice and a reschedule, 3 gives
                // the five-minute notice only and so ends the refresh cycle, and 15 just
                // reschedules; an ETA of zero or below also takes the five-minute branch.
                if(eta <=10 && eta > 5){
                    view.notifyArrivingIn10Minutes();
                    onActionComplete();
                } else if (eta<=5){
                    view.notifyArrivingIn5Minutes();
                } else {
                    onActionComplete();
                }
                // Set in all three branches, with the ETA as plain text: 8 becomes "8".
                view.setCountdownSeconds(String.valueOf(eta));
            }
        }
    }

    @Override
    public void onSeatSelectionType(boolean isModel) {
        if(view != null){
            view.setSeatsVisible(isModel);
        }
    }

    @Override
    public void showSeatDeallocated(final String tripId, SeatData seat) {
        if(view != null) {
            directions.dropCommuterSeat(tripId, seat, this);
        }
    }

    @Override
    public void showArrivalTime(final Long commuterId, final Long tripId,
                                final String driverId, final int eta) {
        if(view != null) {
            directions.updateTripOrder(commuterId, tripId, driverId, eta, this);
        }
    }

    @Override
    public void showEta(final String origin,
                        final String destination,
                        final Calendar expectedTime) {
            if(view != null) {
                directions.notifyDriverArriving(origin, destination, expectedTime, this);
            }
    }

    @Override
    public void showTripDetails(SeatPositionAddOn commuter) {
        if(view != null){
          // An add-on commuter goes out as an add-on with isMainPassenger true and no passenger
          // list; any other commuter is the single passenger, with isMainPassenger false.
          Boolean isMainPassenger = false;
          List<String> passengers = null;
          List<String> addOns = null;
          if(commuter.isAddOn()){
                addOns = new ArrayList<>();
                addOns.add(commuter.getCommuterId());
              isMainPassenger = true;
          }else {
              passengers = new ArrayList<>();
              passengers.add(commuter.getCommuterId());
              // Add-on ids come from the seated add-ons stored for this commuter in the local
              // database, and the list is empty rather than null when none are stored; for
              // example, commuter C with seated add-ons A1 and A2 gives passengers [C] and addOns
              // [A1, A2].
              if(commuter.isWithAddOn()){
                  addOns = new ArrayList<>();
                  List<SeatPositionAddOn> seatedAddOns = SSMSApplication.getDbHelper().getSeatedAddOns(commuter.getCommuterId());
                  for(SeatPositionAddOn addOn : seatedAddOns){
                      addOns.add(addOn.getCommuterId());
                  }
              }
          }
          // The trip id comes from the CURRENT_TRIP_ID preference, not from currentTrip.
          EventResponse eventResponse = new EventResponse(prefs.getString("CURRENT_TRIP_ID"),
                  passengers,  addOns, isMainPassenger);
          view.setEventResponse(eventResponse);
        }
    }

}
