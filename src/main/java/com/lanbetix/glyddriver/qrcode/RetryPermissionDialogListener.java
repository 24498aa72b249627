/*
 * Retry action for the denial dialog shown after a cancelled return from app settings: it asks for
 * the camera permission again while fewer than two denials are counted, otherwise shows a toast
 * and reopens app settings.
 */
package com.lanbetix.glyddriver.qrcode;

import android.widget.Toast;

import com.lanbetix.glyddriver.common.CommonDialog;

import myglyd.mahindra.driver.R;

class RetryPermissionDialogListener implements CommonDialog.ActionListener {
    final QRCodeScaningActivity activity;

    RetryPermissionDialogListener(QRCodeScaningActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // With two or more denials the system may no longer show its prompt, so the driver is sent
        // to settings instead.
        if(activity.permissionRequestCount < 2){
            activity.requestCameraPermission();
        }else{
            Toast.makeText(activity, activity.getString(R.string.goto_permission_monitor_and_enable_camera), Toast.LENGTH_SHORT).show();
            activity.openAppSettings();
        }
    }
}
