package com.lanbetix.glyddriver.activity;

/**
 * Reports a single loading flag whenever it changes.
 */
public interface LoadingListener {
    public void onLoadingChanged(boolean loading);
}
