/*
 * Drives the resend countdown for OtpPresenterImpl, showing the remaining time on each tick and
 * enabling resend when the countdown finishes. Both ticks and the finish are ignored while the
 * presenter has no view.
 */
package com.lanbetix.glyddriver.otp;

import android.os.CountDownTimer;

import com.lanbetix.glyddriver.common.DateUtils;

class ResendCountDownTimer extends CountDownTimer {
    final OtpPresenterImpl presenter;

    ResendCountDownTimer(OtpPresenterImpl presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (presenter.view == null) {
            return;
        }

        // The presenter's counter is decremented on every tick that has a view, and the display
        // updates only while the counter stays at zero or above.
        presenter.remainingSeconds--;
        if (presenter.remainingSeconds >= 0) {
            // Example: 30500 ms left becomes 29500, then 29 seconds after integer division, before
            // it is split into parts.
            millisUntilFinished -= 1000;
            millisUntilFinished /= 1000;

            int[] timeParts = DateUtils.toTimeParts(millisUntilFinished);

            presenter.view.showInfo(String.format("%02d", timeParts[2]));
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view == null) {
            return;
        }

        presenter.view.hideResendOption();
    }
}
