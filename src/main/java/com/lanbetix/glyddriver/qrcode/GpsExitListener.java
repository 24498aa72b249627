/*
 * Action for the GPS-disabled dialog's button: it finishes the scanning activity it was built
 * with, so confirming that dialog leaves the scanner.
 */
package com.lanbetix.glyddriver.qrcode;

import com.lanbetix.glyddriver.common.CommonDialog;

class GpsExitListener implements CommonDialog.ActionListener {
    final QRCodeScaningActivity activity;
    
    GpsExitListener(QRCodeScaningActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
