package com.lanbetix.glyddriver.activity;

/**
 * What the checklist rows report to their screen: the state of the whole list after each answer,
 * and the tablet and photo pickers being asked for.
 */
public interface ToggleListener {

    public void onAllMandatorySelected(boolean isChecked);

    public void onAnyClicked(boolean isChecked);

    public void onTabSelectionPending(boolean isChecked);

    public void onOtherIssuesPending(boolean isChecked);

    public void onAllUpdated(boolean isChecked);

    public void onSelectTablet();

    public void onUploadPhoto();
}
