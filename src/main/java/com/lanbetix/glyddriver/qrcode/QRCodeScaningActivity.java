/*
 * Scans a QR code with the camera and hands its text to the checklist screen. onCreate starts
 * location updates, adds a full-size scanner view, asks for the camera permission and logs an
 * analytics event. The camera runs only between onResume and onPause. Each permission denial
 * raises permissionRequestCount, which the retry listeners read to choose between asking again and
 * opening app settings. A scan result, after a one-second delay, clears stored checklists, opens
 * CheckListActivity in a fresh task and finishes this screen.
 */
package com.lanbetix.glyddriver.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.lanbetix.glyddriver.AppBaseActivity;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.checklist.CheckListActivity;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import myglyd.mahindra.driver.R;

public class QRCodeScaningActivity extends AppBaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request code that lets onRequestPermissionsResult pick out the camera request.
     */
    private static final int PERMISSION_ALL = 112;
    /**
     * Number of camera denials so far; the retry listeners ask again while it is below 2, so after
     * two denials the next retry opens app settings instead.
     */
    int permissionRequestCount = 0;

    /**
     * Asks only on API 23 and above and only when the permission is missing, so no result callback
     * arrives when it is already granted.
     */
    final void requestCameraPermission(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            }
        }
    }
    private ZXingScannerView scannerView;

    /**
     * Opens this app's system details page; code 201 routes the return to onActivityResult.
     */
    final void openAppSettings(){
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",getPackageName(),
                null));
        startActivityForResult(i, 201);
    }

    @Override
    protected void showGpsDisabledDialog() {
        // Skips the dialog when isActivityAlive reports false, so nothing is shown on a screen
        // that is going away.
        if (!isActivityAlive()) return;
        String message = getString(R.string.error_gps_not_enabled);

        CommonDialog.Builder builder = new CommonDialog.Builder(getString(R.string.error_text), message);
        builder.setPositiveButton(getString(R.string.ok_text), new GpsExitListener(this));
        builder.build().show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            // A cancelled return from settings without the camera permission counts as another
            // denial and shows the retry dialog again.
            if(resultCode == Activity.RESULT_CANCELED && !hasPermissions(this, Manifest.permission.CAMERA)){
                permissionRequestCount++;
                CommonDialog.Builder builder = new CommonDialog.Builder(getString(R.string.permission_denied),
                        getString(R.string.permission_denied_warning));
                builder.setPositiveButton(getString(R.string.retry), new RetryPermissionDialogListener(this));
                builder.build().show(getSupportFragmentManager());
            }
        }else if(requestCode == 101){
            if(resultCode == Activity.RESULT_CANCELED){
                this.finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scanner);
        // Location updates start before the scanner is built, so onLocationChanged can store
        // coordinates while the driver scans.
        startLocationUpdates();
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        // The scanner view is built in code and fills content_frame; its camera stays off until
        // onResume calls startCamera.
        scannerView = new ZXingScannerView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scannerView.setLayoutParams(layoutParams);
        contentFrame.addView(scannerView);

        requestCameraPermission();

        // Logged on every creation, including when the activity is recreated.
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_QR_CODE_SCANNING_SCREEN"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ALL) {
            // An empty grantResults array counts as a denial too, so an interrupted request also
            // shows the retry dialog.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                CommonDialog.Builder builder = new CommonDialog.Builder(getString(R.string.permission_denied),
                        getString(R.string.permission_denied_warning));
                builder.setPositiveButton(getString(R.string.retry), new RetryPermissionListener(this));
                builder.build().show(getSupportFragmentManager());
                // The count rises as the dialog appears, before the user can tap retry, so the
                // listener sees the updated value.
                permissionRequestCount++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set again on every resume, just before the camera restarts.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    /**
     * Returns true below API 23, or when context or permissions is null, without checking
     * anything; otherwise returns false at the first permission that is not granted, so a denied
     * CAMERA gives false.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void handleResult(Result result) {
        // Waits 1000 ms, then passes the scanned text under both the "barcode" and "qrcode" keys;
        // the task-clearing flags mean back navigation from the checklist does not return here.
        new Handler().postDelayed(() -> {
            SSMSApplication.getDbHelper().clearCheckLists();
            scannerView.resumeCameraPreview(QRCodeScaningActivity.this);
            Intent intent = new Intent(QRCodeScaningActivity.this, CheckListActivity.class);
            intent.putExtra("barcode", result.getText());
            intent.putExtra("qrcode", result.getText());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            QRCodeScaningActivity.this.finish();
        }, 1000);
    }

    /**
     * Nothing extra to set up; onCreate builds the views.
     */
    @Override
    protected void setupViews() {

    }

    @Override
    protected void onLocationReady() {

    }

    /**
     * Saves each fix as strings in AppPreferences under the keys as spelled; the mock flag is
     * ignored.
     */
    @Override
    protected void onLocationChanged(Location location, boolean isMock) {
        AppPreferences.getInstance(QRCodeScaningActivity.this).putString("USER_CURRENT_LATTITUDE", String.valueOf(location.getLatitude()));
        AppPreferences.getInstance(QRCodeScaningActivity.this).putString("USER_CURRENT_LONGITUDE", String.valueOf(location.getLongitude()));
    }
}
