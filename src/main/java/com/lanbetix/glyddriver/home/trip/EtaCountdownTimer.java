/*
 * Ticks once per interval to show the remaining time as a bold three-part time string on the
 * trip-status view, and on finishing hides the timer panel and asks for a reset. Each callback
 * checks for a null view first, because the presenter may have lost its view.
 */
package com.lanbetix.glyddriver.home.trip;

import android.os.CountDownTimer;

import com.lanbetix.glyddriver.common.DateUtils;

class EtaCountdownTimer extends CountDownTimer {
    private final EtaCallback owner;

    EtaCountdownTimer(EtaCallback owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        TripStatusView tripStatusView = owner.presenter.view;
        if (tripStatusView != null) {
            tripStatusView.hideTimerPanel();
            owner.presenter.view.onResetRequired();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.presenter.view != null) {
            // One second is subtracted before dividing, so 65,000 ms remaining becomes 64 seconds
            // before it is split into the three displayed parts.
            int[] hms = DateUtils.toTimeParts((millisUntilFinished - 1000) / 1000);
            owner.presenter.view.showTimeUntilStart(String.format("<b>%01d:%02d:%02d</b>", hms[0], hms[1], hms[2]));
        }
    }
}
