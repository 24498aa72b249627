/*
 * Defines the network-facing checklist operations and the callback through which their results
 * return. CheckListServiceImpl and its Retrofit callbacks call onLoadingStart before a request and
 * onLoadingDone before any result callback.
 */
package com.lanbetix.glyddriver.checklist;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.CheckList;

import java.util.List;

public interface CheckListService {

    interface CheckListCallback {

        void onLoadingStart();

        void onLoadingDone();

        void onCheckListLoaded(List<CheckList> models);

        void onNoTrip();

        void onFailure();

        void onTripReady(String tripId);

        void onMessage(String message);
    }

    void getCheckList(String qrCode, String driverId, AppPreferences preferences, CheckListCallback callback);

    void submitVehicleCheck(String vehicleId, String driverId, List<CheckList> myList, AppPreferences myPreferences,
                            boolean assignTrip, CheckListCallback checkListCallback);

}
