/*
 * Tests the QR scanning screen with the camera and location faked by Robolectric shadows. gps
 * switches the GPS provider on or off. scanned builds a real zxing Result by encoding and then
 * decoding a QR image, and it is handed to handleResult as if the camera had read it. A scan
 * records the current location and opens the checklist for the scanned code. Two camera denials
 * lead to the app's settings page, and with GPS off the screen shows an error and closes.
 */
package com.lanbetix.glyddriver.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.checklist.CheckListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScaningActivityTest extends StubbedAppTest {

    /**
     * Returns the manager, so a test can later push a simulated location into the same shadow.
     */
    private static LocationManager gps(boolean on) {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        return manager;
    }

    /** What the camera would read: a QR image of the text, decoded by zxing. */
    private static Result scanned(String text) throws Exception {
        // Encoding at 200 by 200 gives one matrix cell per pixel, so the loop fills a flat array
        // row by row at index y * 200 + x.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Set cells become opaque black and unset cells opaque white, as ARGB ints that
                // RGBLuminanceSource converts to luminance.
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels))));
    }

    @Test
    public void aScannedVehicleCodeRecordsTheLocationAndOpensItsChecklist() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = gps(true);
        QRCodeScaningActivity scanner = open(QRCodeScaningActivity.class, null);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        // The simulated fix reaches the screen only after the looper idles; its latitude is then
        // stored as a string.
        shadowOf(manager).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18.5204", prefs().getString("USER_CURRENT_LATTITUDE"));

        scanner.handleResult(scanned("GLYD-VEHICLE-201"));
        // Any step the screen posts with a delay of up to a second runs before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent checklist = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CheckListActivity.class.getName(), checklist.getComponent().getClassName());
        assertEquals("GLYD-VEHICLE-201", checklist.getStringExtra("qrcode"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theCameraDeniedTwiceSendsTheDriverToTheAppSettings() {
        gps(true);
        QRCodeScaningActivity scanner = open(QRCodeScaningActivity.class, null);
        for (int denial = 0; denial < 2; denial++) {
            // Request code 112 is passed as it stands; after each denial the dialog it raises is
            // confirmed.
            scanner.onRequestPermissionsResult(112, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
            confirmDialog(scanner);
        }
        // Skips any other started intents up to the app-details settings intent, whose data names
        // this package.
        Intent next = shadowOf(scanner).getNextStartedActivity();
        while (next != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction())) {
            next = shadowOf(scanner).getNextStartedActivity();
        }
        assertEquals("package:" + context().getPackageName(), next.getDataString());

        // Settings always answers "cancelled"; the camera granted there ends the denials.
        int dialogs = scanner.getSupportFragmentManager().getFragments().size();
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        // The result is cancelled either way, so the screen has to check the permission itself
        // rather than rely on the result code.
        shadowOf(scanner).receiveResult(next, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, scanner.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void withTheGpsOffTheDialogShowsAndClosesTheScreen() {
        gps(false);
        QRCodeScaningActivity scanner = open(QRCodeScaningActivity.class, null);
        // The GPS error dialog is already showing when the screen opens, and confirming it
        // finishes the screen.
        assertEquals(scanner.getString(R.string.error_gps_not_enabled), dialogMessage(scanner));
        confirmDialog(scanner);
        assertTrue(scanner.isFinishing());
    }
}
