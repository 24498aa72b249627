/*
 * Sits between a CheckListView and a CheckListServiceImpl it creates itself. It forwards load and
 * submit requests to the service, passing itself as the CheckListCallback, and relays each
 * callback to the matching view method. Every method does nothing while view is null, so requests
 * are dropped and results are discarded in that state.
 */
package com.lanbetix.glyddriver.checklist;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.CheckList;

import java.util.List;

public class CheckListPresenterImpl implements CheckListPresenter, CheckListService.CheckListCallback {

    CheckListView view;

    CheckListService repository;

    public CheckListPresenterImpl(CheckListView view) {
        this.view = view;
        this.repository = new CheckListServiceImpl();
    }

    @Override
    public void loadCheckList(String qrCode, String driverId, AppPreferences preferences) {
        // Skipping the request when there is no view also skips onLoadingStart, so no progress is
        // shown.
        if (view != null)
            repository.getCheckList(qrCode, driverId, preferences, this);
    }

    @Override
    public void onLoadingStart() {
        if (view != null)
            view.showProgress();
    }

    @Override
    public void onLoadingDone() {
        if (view != null)
            view.hideProgress();

    }

    @Override
    public void onCheckListLoaded(List<CheckList> models) {
        if (view != null)
            view.showCheckList(models);
    }

    @Override
    public void onNoTrip() {
        if (view != null)
            view.showNoTrip();
    }

    /**
     * A null message tells the view this is a generic failure, as opposed to the server text
     * passed by onMessage.
     */
    @Override
    public void onFailure() {
        if (view != null)
            view.showMessage(null);
    }

    @Override
    public void onMessage(String message) {
        if (view != null)
            view.showMessage(message);
    }

    @Override
    public void onTripReady(String tripId) {
        if (view != null)
            view.openTrip(tripId);
    }

    @Override
    public void submitVehicleCheck(String vehicleId, String driverId, List<CheckList> myList, AppPreferences myPreferences, boolean assignTrip) {
        if (view != null) {
            repository.submitVehicleCheck(vehicleId, driverId, myList, myPreferences, assignTrip, this);
        }
    }
}
