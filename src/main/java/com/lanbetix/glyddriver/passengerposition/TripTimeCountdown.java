/*
 * Drives the visible no-show countdown. Each tick lowers presenter.remainingSecs and shows the
 * remaining time, and the finish enables no-show. Nothing happens while the presenter has no view.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.os.CountDownTimer;

import com.lanbetix.glyddriver.common.DateUtils;

class TripTimeCountdown extends CountDownTimer {


    final PassengerPositionPresenter presenter;


    TripTimeCountdown(final PassengerPositionPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (presenter.view == null) {
            return;
        }
        presenter.remainingSecs--;
        if (presenter.remainingSecs >= 0) {
            // Example: 170000 ms left passes 169 to toTimeParts, so the display shows one second
            // less than millisUntilFinished.
            int[] timeParts = DateUtils.toTimeParts((millisUntilFinished - 1000) / 1000);
            String remaining = String.format("%02d:%02d", timeParts[1], timeParts[2]);
            presenter.view.showScheduledTime(remaining);
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view == null) {
            return;
        }
        presenter.view.onNoShowEnabled();
    }

}
