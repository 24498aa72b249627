package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.common.DateUtils;

import java.util.Calendar;

class EtaCallback implements DateUtils.ServerTimeListener {
    final TripStatusPresenter holder;

    EtaCallback(TripStatusPresenter tripStatusPresenter) {
        this.holder = tripStatusPresenter;
    }

    @Override
    public void onServerTimeReceived(Calendar serverCal) {
        TripStatusView tripStatusView = holder.view;
        if (tripStatusView != null) {
            tripStatusView.dismissProgress();
            // The configured minutes move server time forward, so the countdown ends that much
            // earlier. Zero or negative values are ignored. For example, a 10:00 start with server
            // time 9:30 and 10 added gives a 20-minute countdown.
            int minutesToAdd = holder.prefs.getInt("TRIP_START_ETA_PLUS_TIME_IN_MINUTES");
            Calendar tripStartTime = DateUtils.parseDateTime(holder.currentTrip.getExpectedTime());
            if (minutesToAdd > 0)
                serverCal.add(Calendar.MINUTE, minutesToAdd);
            // Count down until the expected trip time is reached
            if (serverCal.compareTo(tripStartTime) < 0) {
                long millis = tripStartTime.getTimeInMillis() - serverCal.getTimeInMillis();
                // Any previous timer is cancelled, so only one timer updates the view.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                // A 1000 ms interval means onTick runs about once per second.
                holder.countDownTimer = new EtaCountdownTimer(this, millis, 1000L);
                holder.countDownTimer.start();
            } else {
                holder.view.hideTimerPanel();
                holder.view.onResetRequired();
            }
        }
    }

    @Override
    public void onServerTimeFailed() {
        holder.hideProgress();
        holder.onTripDataError();
    }
}
