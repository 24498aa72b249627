package com.lanbetix.glyddriver.passengerposition;

import android.os.CountDownTimer;

import com.lanbetix.glyddriver.common.DateUtils;

/**
 * Per-second countdown that shows the remaining time to the view, then tells it when the time is
 * over.
 */
class TripTimeCountdown extends CountDownTimer {


    final PassengerPositionPresenter2 screen;


    TripTimeCountdown(final PassengerPositionPresenter2 owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = owner;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Does nothing once the view is gone.
        if (screen.view == null) {
            return;
        }
        // remainingSecs drops by one per tick. The display stops once it goes negative.
        screen.remainingSecs--;
        if (screen.remainingSecs >= 0) {
            // One second is taken off first. With 5000 ms left, toTimeParts receives 4.
            int[] monthArr = DateUtils.toTimeParts((millisUntilFinished - 1000) / 1000);
            String remaining = String.format("%02d:%02d", new Object[]{Integer.valueOf(monthArr[1]), Integer.valueOf(monthArr[2])});
            screen.view.showScheduledTime(remaining);
        }
    }

    @Override
    public void onFinish() {
        if (screen.view == null) {
            return;
        }
        screen.view.onNoShowEnabled();
    }

}
