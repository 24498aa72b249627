/*
 * Passed to AppUpdateChecker for the check-in screen, and keeps a reference to the fragment it was
 * made for.
 */
package com.lanbetix.glyddriver.checkin;

import com.lanbetix.glyddriver.common.AppUpdateChecker;

/**
 * Update-check listener for the check-in screen. Neither outcome changes anything on the screen.
 */
class UpdateCheckListener implements AppUpdateChecker.UpdateListener {
    final DriverCheckInFragment fragment;

    UpdateCheckListener(DriverCheckInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoUpdateRequired() {

    }

    @Override
    public void onRequestFailed() {

    }
}
