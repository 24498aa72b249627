/*
 * Decides, once the current server time arrives, whether the no-show countdown starts now or only
 * after the expected trip start stored in preferences. An early arrival gets an
 * ArrivalCountdownTimer, which replaces any earlier one in presenter.noShowTimer. Every other
 * outcome of onServerTimeReceived, including any exception, calls onArrivalTimeReached at once.
 * Both listener methods end the loading state first.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.common.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class ArrivalTimeCallback implements DateUtils.ServerTimeListener {

    final PassengerPositionPresenter presenter;


    ArrivalTimeCallback(final PassengerPositionPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onServerTimeReceived(Calendar arrivalTime) {
        presenter.hideProgress();
        try {
            Calendar expectedTripTime = Calendar.getInstance();
            boolean expectedTimeExists = true;
            try {
                expectedTripTime.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(presenter.preferences.getString("EXPECTED_TRIP_START_TIME")));
            } catch (ParseException ex) {
                // An unparseable start time counts as no expected start. A null string would throw
                // a different exception, reach the outer catch and give the same result.
                expectedTimeExists = false;
            }
            // Arrived before the expected start: wait out the remaining time first
            if (!expectedTimeExists || !(arrivalTime.compareTo(expectedTripTime) < 0)) {
                PassengerPositionPresenter.onArrivalTimeReached(presenter, arrivalTime);
            } else {
                // Example: an expected start of 09:00:00 and an arrival of 08:55:00 give 300000
                // ms, so the timer finishes five minutes later.
                long millisTillTripTime = expectedTripTime.getTimeInMillis() - arrivalTime.getTimeInMillis();
                // Cancelling first leaves only one pending ArrivalCountdownTimer when the server
                // time is fetched again.
                if (presenter.noShowTimer != null) {
                    presenter.noShowTimer.cancel();
                }
                presenter.noShowTimer = new ArrivalCountdownTimer(this, millisTillTripTime, 1000, arrivalTime);
                presenter.noShowTimer.start();
            }
        } catch (Exception e) {
            PassengerPositionPresenter.onArrivalTimeReached(presenter, arrivalTime);
        }
    }

    @Override
    public void onServerTimeFailed() {
        presenter.hideProgress();
        // Without a server time no countdown starts, and the view's sendNoShowCautionIfNeeded runs
        // instead.
        presenter.view.sendNoShowCautionIfNeeded();
    }

}
