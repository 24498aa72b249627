/*
 * Waits until the expected trip start, then records the arrival time and starts the presenter's
 * no-show countdown. ArrivalTimeCallback creates it with the remaining gap and keeps it in
 * noShowTimer.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.os.CountDownTimer;

import com.lanbetix.glyddriver.common.DateUtils;

import java.util.Calendar;

class ArrivalCountdownTimer extends CountDownTimer {

    final Calendar arrivalTime;
    final ArrivalTimeCallback owner;

    ArrivalCountdownTimer(final ArrivalTimeCallback owner, long millisInFuture, long countDownInterval, final Calendar arrivalTime) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.arrivalTime = arrivalTime;
    }

    public void onTick(long millisUntilFinished) {

    }

    public void onFinish() {
        if (owner.presenter.view != null) {
            // Writes the time captured at creation, not the finish time. startCountdown then
            // compares that value with itself, so the full interval runs if the stored string
            // parses back.
            owner.presenter.preferences.putString("DRIVER_ARRIVED_TIME", DateUtils.formatDateTime(arrivalTime));
            PassengerPositionPresenter.onArrivalTimeReached(owner.presenter, arrivalTime);
        }
    }
}
