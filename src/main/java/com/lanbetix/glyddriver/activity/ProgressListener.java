package com.lanbetix.glyddriver.activity;

/**
 * What the home screen offers the fragments it hosts: its title, its status refresh and its
 * resume handling.
 */
public interface ProgressListener {

    public void showMessage(String message);

    public void hideMessage();

    public void showTripsTitle();

    public void suppressResume();

    public void refreshDriverStatus();

    public boolean isActivityActive();
}
