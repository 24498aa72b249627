package com.lanbetix.glyddriver.activity;

/**
 * Drawer menu choices. Which items a drawer offers depends on its menu.
 */
public interface ScreenListener {
    public void onChargingStationsSelected();

    public void onHelpSelected();

    public void onSignOutSelected();
}
