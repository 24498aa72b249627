/*
 * Reacts to a masked-call lookup by dialing. On success it dials the returned driver number; when
 * masking is disabled it dials the stored message value. Lookup failures and response failures
 * show an error text instead.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.common.CallMasker;
import com.lanbetix.glyddriver.common.FakeLocationDetector;

class ServerErrorCallback implements CallMasker.CallMaskingListener {
    final ActiveJobFragment fragment;
    final String message;

    ServerErrorCallback(ActiveJobFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSuccess(String driverNumber) {
        // Only the success path checks that the activity still exists and is not finishing. If
        // that check fails, progress stays visible.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissProgress();
            FakeLocationDetector.callNumber(driverNumber, fragment.getActivity());
        }
    }

    @Override
    public void onFailure() {
        fragment.dismissProgress();
        fragment.showError("Network Error");
    }

    @Override
    public void onDisabled() {
        fragment.dismissProgress();
        FakeLocationDetector.callNumber(message, fragment.getActivity());
    }

    @Override
    public void onResponseError() {
        fragment.dismissProgress();
        fragment.showError("Call server Error");
    }
}
