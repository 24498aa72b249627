package com.lanbetix.glyddriver.activity;

/**
 * Five numbered toggles report their checked state. On and off carry no index.
 */
public interface ToggleListener {

    public void setFirstToggle(boolean isChecked);

    public void setSecondToggle(boolean isChecked);

    public void setThirdToggle(boolean isChecked);

    public void setFourthToggle(boolean isChecked);

    public void setFifthToggle(boolean isChecked);

    public void onToggleOn();

    public void onToggleOff();
}
