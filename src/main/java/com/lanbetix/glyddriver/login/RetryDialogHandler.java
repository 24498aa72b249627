/*
 * Retry action for the permission-denied dialog; it asks LoginActivity to request the runtime
 * permissions again.
 */
package com.lanbetix.glyddriver.login;

import com.lanbetix.glyddriver.common.CommonDialog;

class RetryDialogHandler implements CommonDialog.ActionListener {
    final LoginActivity activity;

    RetryDialogHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.requestPermissions();

    }
}
