/*
 * Receives the server time and starts or ends the pre-trip countdown on TripStatusPresenter's
 * view. The server time is moved forward by a configured number of minutes. If it is still before
 * the trip's expected time, a one-second EtaCountdownTimer replaces any running timer; otherwise
 * the timer panel is hidden and the view is asked to reset. If the server time can't be fetched,
 * the presenter's error path runs.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.common.DateUtils;

import java.util.Calendar;

class EtaCallback implements DateUtils.ServerTimeListener {
    final TripStatusPresenter presenter;

    EtaCallback(TripStatusPresenter tripStatusPresenter) {
        this.presenter = tripStatusPresenter;
    }

    @Override
    public void onServerTimeReceived(Calendar serverCal) {
        TripStatusView tripStatusView = presenter.view;
        if (tripStatusView != null) {
            tripStatusView.dismissProgress();
            int minutesToAdd = presenter.prefs.getInt("TRIP_START_ETA_PLUS_TIME_IN_MINUTES");
            Calendar tripStartTime = DateUtils.parseDateTime(presenter.currentTrip.getExpectedTime());
            // With a value of 15, a server time of 09:40 becomes 09:55, and against an expected
            // time of 10:00 the countdown runs for 300,000 ms. Zero or negative values leave the
            // server time unchanged.
            if (minutesToAdd > 0)
                serverCal.add(Calendar.MINUTE, minutesToAdd);
            // Count down until the expected trip time is reached
            if (serverCal.compareTo(tripStartTime) < 0) {
                long millis = tripStartTime.getTimeInMillis() - serverCal.getTimeInMillis();
                // The old timer is cancelled first, so two timers never tick on the same view.
                if (presenter.countDownTimer != null) {
                    presenter.countDownTimer.cancel();
                }
                presenter.countDownTimer = new EtaCountdownTimer(this, millis, 1000L);
                presenter.countDownTimer.start();
            } else {
                presenter.view.hideTimerPanel();
                presenter.view.onResetRequired();
            }
        }
    }

    @Override
    public void onServerTimeFailed() {
        presenter.hideProgress();
        presenter.onTripDataError();
    }
}
