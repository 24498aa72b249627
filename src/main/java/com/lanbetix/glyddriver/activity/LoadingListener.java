package com.lanbetix.glyddriver.activity;

/**
 * Reports a single on/off state whenever it changes.
 */
public interface LoadingListener {
    public void onToggled(boolean loading);
}
