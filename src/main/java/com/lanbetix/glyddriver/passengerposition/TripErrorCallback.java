/*
 * Handles the outcome of a masked-call request, hiding loading first in every case. A returned
 * number is dialled, a disabled service dials the string given at construction, and network or
 * server errors show a short text.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.common.CallMasker;
import com.lanbetix.glyddriver.common.FakeLocationDetector;

class TripErrorCallback implements CallMasker.CallMaskingListener {

    final PassengerPositionActivity activity;
    final String message;


    TripErrorCallback(final PassengerPositionActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }


    @Override
    public void onSuccess(String num) {
        activity.hideLoading();
        FakeLocationDetector.callNumber(num, activity);
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
        activity.showMessage("Network Error");
    }

    @Override
    public void onDisabled() {
        activity.hideLoading();
        // Here message is the number that gets dialled.
        FakeLocationDetector.callNumber(message, activity);
    }

    @Override
    public void onResponseError() {
        activity.hideLoading();
        activity.showMessage("Call server Error");
    }
}
