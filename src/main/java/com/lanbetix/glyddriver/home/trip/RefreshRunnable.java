/*
 * When run, asks the trip-status view to refresh its trip status, and does nothing if the
 * presenter currently has no view.
 */
package com.lanbetix.glyddriver.home.trip;

class RefreshRunnable implements Runnable {
    private final TripStatusPresenter presenter;

    RefreshRunnable(TripStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        TripStatusView v = presenter.view;
        if(v == null)
            return;
        v.updateTripStatus();
    }
}
