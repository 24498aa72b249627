package com.lanbetix.glyddriver.home.trip;

class RefreshRunnable implements Runnable {
    private final TripStatusPresenter holder;

    RefreshRunnable(TripStatusPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The view is read on every run; if it is null, the run does nothing.
        TripStatusView v = holder.view;
        if(v == null)
            return;
        v.updateTripStatus();
    }
}
