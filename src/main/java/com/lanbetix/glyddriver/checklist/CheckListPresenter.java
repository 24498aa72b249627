/*
 * Declares the two actions the checklist screen asks its presenter for: loading a checklist from a
 * scanned code and submitting the completed checks.
 */
package com.lanbetix.glyddriver.checklist;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.CheckList;

import java.util.List;

public interface CheckListPresenter {

    void loadCheckList(String qrCode, String driverId, AppPreferences preferences);

    void submitVehicleCheck(String vehicleId, String driverId, List<CheckList> myList, AppPreferences myPreferences, boolean assignTrip);
}
