package com.lanbetix.glyddriver.activity;

/**
 * Screen callbacks for created, resumed and paused. There is no destroy event.
 */
public interface ScreenListener {
    public void onScreenCreated();

    public void onScreenResumed();

    public void onScreenPaused();
}
