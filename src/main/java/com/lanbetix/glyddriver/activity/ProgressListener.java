package com.lanbetix.glyddriver.activity;

/**
 * Loading lifecycle callbacks. Only failure carries a message.
 */
public interface ProgressListener {

    public void onLoadingStarted();

    public void onLoadingStopped();

    public void onLoadingFinished();

    public void onLoadingCancelled();

    public void onFailure(String message);
}
