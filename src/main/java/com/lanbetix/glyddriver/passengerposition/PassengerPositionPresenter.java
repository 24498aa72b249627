/*
 * Drives the passenger seat screen and its no-show timer. Screen actions go to a
 * PassengerPositionContract repository with this presenter as the callback target, and each
 * PassengerView result reaches the view only while view is non-null. Loading passengers triggers a
 * server-time lookup through ArrivalTimeCallback, which may first wait in noShowTimer until the
 * expected trip start. startCountdown then either enables no-show at once or runs a
 * TripTimeCountdown that decrements remainingSecs on this class.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.os.CountDownTimer;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Presenter for the passenger seat screen: forwards seat, swap, no-show and trip-status actions to
 * a PassengerPositionRepository, relays its callbacks to the view, and runs the no-show
 * countdown measured from the stored driver-arrived time.
 */
public class PassengerPositionPresenter implements PassengerPositionActions, PassengerPositionContract.PassengerView {

    /**
     * Each presenter's own interval. It starts at 300 seconds, and the constructor overwrites it
     * with a non-zero preference.
     */
    private int noShowIntervalSecs = 5 * 60;

    /**
     * Decremented by TripTimeCountdown on each tick and reset whenever startCountdown starts a new
     * countdown.
     */
    int remainingSecs = noShowIntervalSecs;
    /**
     * The running TripTimeCountdown, if any. cancelTimer stops it before a replacement starts.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Package-private so ArrivalTimeCallback can cancel and replace the ArrivalCountdownTimer that
     * waits for the expected trip start.
     */
    CountDownTimer noShowTimer = null;

    private PassengerPositionContract seatRepository;

    /**
     * Package-private. TripTimeCountdown and ArrivalCountdownTimer read it, and every relay method
     * here does nothing while it is null.
     */
    PassengerPositionView view;

    /**
     * Holds the interval keys read below and the DRIVER_ARRIVED_TIME and EXPECTED_TRIP_START_TIME
     * strings the timers use.
     */
    AppPreferences preferences;

    PassengerPositionPresenter(PassengerPositionView view, AppPreferences preferences, boolean isPrioritisedCustomer) {
        this.view = view;
        seatRepository = new PassengerPositionRepository();
        this.preferences = preferences;

        int numSecs;
        if (isPrioritisedCustomer){
            numSecs = preferences.getInt("NO_SHOW_INTERVAL_IN_SECS_FOR_PRIVILEDGED_CUSTOMER");
        }else{
            numSecs = preferences.getInt("NO_SHOW_INTERVAL_IN_SECS");
        }
        // A stored 0 leaves the interval at 300.
        if (numSecs != 0) {
            noShowIntervalSecs = numSecs;
            // Needed because the field initialiser already copied the default of 300 into
            // remainingSecs.
            remainingSecs = noShowIntervalSecs;
        }
    }

    /**
     * A successful no-show request, reported by TripLookupCallback, reaches the view as
     * onNoShowSuccess. This class's own onNoShowSuccess reports a sent caution instead.
     */
    @Override
    public void onLookupSuccess() {
        if(view != null)
            view.onNoShowSuccess();
    }

    @Override
    public void onSwapSuccess() {
        if(view != null)
            view.onSeatSwapSuccess();
    }

    /**
     * NoShowCautionCallback calls this for both HTTP errors and transport failures, so both show
     * the no-internet dialog.
     */
    @Override
    public void onNoShowFailed() {
        if(view != null)
            view.showNoInternetDialog();
    }

    @Override
    public void onNoShowSuccess() {
        if(view != null)
            view.onNoShowCautionSent();
    }

    @Override
    public void onTripUpdateSuccess() {
        if(view != null)
            view.onSeatAssigned();
    }

    /**
     * Hides the timer first, then asks for the current time; ArrivalTimeCallback later calls
     * onArrivalTimeReached, which starts the countdown.
     */
    private void reloadData() {
        showProgress();
        // Each reload makes a new listener. Overlapping reloads are tolerated because each timer
        // field is cancelled before it is replaced.
        new DateUtils().getServerTime(new ArrivalTimeCallback(this));
    }

    @Override
    public void setStatusMessage(String tripId) {
        seatRepository.fetchPassengers(tripId, this);
    }

    @Override
    public void showMessage(String tripId) {
        seatRepository.fetchSeatedPassengers(tripId, this);
    }

    // Entry point for ArrivalTimeCallback once the current time is known.
    static void onArrivalTimeReached(PassengerPositionPresenter presenter, Calendar currentTime) {
        // startCountdown is private. This package-level entry lets ArrivalTimeCallback and
        // ArrivalCountdownTimer reach it.
        presenter.startCountdown(currentTime);
    }

    @Override
    public void onSecondaryPassengersLoaded(List<SeatPositionAddOn> passengers) {
        // Only resets the seats. Unlike onPassengersLoaded, it does not restart the server-time
        // lookup.
        if(view != null) view.resetSeats(passengers);
    }

    @Override
    public void onPassengersLoaded(List<SeatPositionAddOn> seats) {
        if(view != null) {
            view.updateSeats(seats);
            // Runs only with a view attached, so a detached presenter issues no server-time
            // request.
            reloadData();
        }
    }

    /**
     * Stops only the TripTimeCountdown. noShowTimer is left to ArrivalTimeCallback.
     */
    private void cancelTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void refresh() {
        // Re-runs the server-time lookup and countdown without fetching passengers again.
        reloadData();
    }

    /**
     * Passing this routes the repository's results to the PassengerView methods of this class.
     */
    @Override
    public void updateSeat(String tripId, SeatData seatData, boolean isEditing, EventResponse eventResponse) {
        seatRepository.updateSeat(tripId, seatData, isEditing, eventResponse, this);
    }

    @Override
    public void swapSeats(String tripId, SeatData fromSeat, SeatData toSeat, EventResponse eventResponse) {
        seatRepository.swapSeats(tripId, fromSeat, toSeat, eventResponse, this);
    }

    @Override
    public void noShowPassenger(String tripId, String commuterId, EventResponse eventResponse, AppPreferences preferences) {
        // The preferences argument shadows the field, so the caller's AppPreferences is sent
        // rather than the one given to the constructor.
        seatRepository.noShowPassenger(tripId, commuterId, eventResponse, preferences, this);
    }

    @Override
    public void updateTripStatus(String tripId, Long order, boolean isEarlyDrop, String commuterId, EventResponse eventResponse) {
        // Uses the AppPreferences given to the constructor.
        seatRepository.updateTripStatus(tripId, order, isEarlyDrop, commuterId, eventResponse, this, preferences);
    }

    @Override
    public void markNoShow(String programId, String commuterId) {
        seatRepository.noShowCaution(programId, commuterId, this);
    }

    @Override
    public void onSeatUpdated(EventResponse eventResponse) {
        if(view != null) view.onEventUpdated(eventResponse);
    }

    @Override
    public void onSeatUpdateFailed(EventResponse eventResponse) {
        if(view != null) view.showEventResponse(eventResponse);
    }

    /**
     * The repository's showProgress maps only to view.hideTimer.
     */
    @Override
    public void showProgress() {
        if (view != null) view.hideTimer();
    }

    /**
     * Arguments arrive in the contract's order (tripId, isEarlyDrop, commuterId, eventResponse,
     * errorMessage) and go to onSeatResponse in the same order. The last may be null.
     */
    @Override
    public void onTripUpdateError(String currentTripId, boolean lastTrip, String phoneNumber, EventResponse errorObject, String enumVal) {
        if(view != null){
            view.onSeatResponse(currentTripId, lastTrip, phoneNumber, errorObject, enumVal);
        }
    }

    @Override
    public void hideProgress() {
        if (view != null) view.hideLoading();
    }

    @Override
    public void showError(String message) {
        if (view != null) view.showMessage(message);
    }

    private void startCountdown(Calendar passengerCallTime){
        try {
            // Starts as the device's current time, which stays the base if DRIVER_ARRIVED_TIME
            // cannot be parsed.
            Calendar arrivalReachCalendar = Calendar.getInstance();
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                // A ParseException is only logged. Any other exception, such as one from a null
                // string, reaches the outer catch, which starts no countdown.
                arrivalReachCalendar.setTime(formatter.parse(preferences.getString("DRIVER_ARRIVED_TIME")));
            } catch (ParseException e) {
                try {
                    Crashlytics.logException(e);
                } catch (Exception e1){
                    // IGNORE CRASHALYTICS EXECPTION SOMETIME
                }

            }
            if (passengerCallTime.compareTo(arrivalReachCalendar) < 0){
                arrivalReachCalendar.setTimeInMillis(passengerCallTime.getTimeInMillis());
            }
            // Integer division truncates. A call time before arrival counts from the call time, so
            // the countdown never exceeds the interval.
            long diffSeconds = (passengerCallTime.getTimeInMillis() - arrivalReachCalendar.getTimeInMillis())/1000;
            // Example: a 300 s interval, an arrival at 10:00:00 and a call time of 10:02:10 give
            // 130 s and a 170 s countdown. A call time of 10:06:00 gives 360 s, skips the timer
            // and enables no-show at once.
            if (diffSeconds >= noShowIntervalSecs) {
                if(view != null) {
                    view.showScheduledTime("00:00");
                    view.onNoShowEnabled();
                }
            } else {
                long remainingSecsFromNow = noShowIntervalSecs - diffSeconds;
                cancelTimer();
                // Set before the timer starts, so TripTimeCountdown's first decrement works from
                // the full remaining count.
                remainingSecs = (int)remainingSecsFromNow;
                countDownTimer = new TripTimeCountdown(this, remainingSecsFromNow*1000, 1000);
                countDownTimer.start();
            }
        } catch (Exception e) {
            try {
                Crashlytics.logException(e);
            } catch (Exception e1){
                // IGNORE CRASHALYTICS EXECPTION SOMETIME
            }
        }
    }

}
