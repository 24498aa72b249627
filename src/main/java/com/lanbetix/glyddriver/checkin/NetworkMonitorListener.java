package com.lanbetix.glyddriver.checkin;

import com.lanbetix.glyddriver.common.AppUpdateChecker;

/**
 * Update-check listener for the check-in screen. Neither outcome changes anything on the screen.
 */
class NetworkMonitorListener implements AppUpdateChecker.UpdateListener {
    final DriverCheckInFragment fragment;

    NetworkMonitorListener(DriverCheckInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoUpdateRequired() {

    }

    @Override
    public void onRequestFailed() {

    }
}
