/*
 * Dialog action that finishes the HomeActivity it was built with; used as the OK button of the
 * GPS-disabled dialog.
 */
package com.lanbetix.glyddriver.home;

import com.lanbetix.glyddriver.common.CommonDialog;

class FinishActivityCallback implements CommonDialog.ActionListener {

    final HomeActivity activity;

    FinishActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
