/*
 * Retry action for the dialog shown after a runtime camera denial: below two counted denials it
 * asks for the permission again; from the second denial on it shows a toast and opens app
 * settings.
 */
package com.lanbetix.glyddriver.qrcode;

import android.widget.Toast;

import com.lanbetix.glyddriver.common.CommonDialog;

import myglyd.mahindra.driver.R;

class RetryPermissionListener implements CommonDialog.ActionListener {
    final QRCodeScaningActivity activity;
    
    RetryPermissionListener(QRCodeScaningActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Example: after the first denial the count is 1, so retry asks again; after a second
        // denial it is 2, so retry opens settings.
        if(activity.permissionRequestCount < 2){
            activity.requestCameraPermission();
        }else{
            Toast.makeText(activity, activity.getString(R.string.goto_permission_monitor_and_enable_camera), Toast.LENGTH_SHORT).show();
            activity.openAppSettings();
        }
    }
}
