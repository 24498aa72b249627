/*
 * Requests one fine-accuracy fix from the platform LocationManager through the application context
 * and hands it to LocationUpdateListener. That listener checks the fix for mocking and then
 * reverse-geocodes it on a worker thread. Results come back through LocationCallback as a
 * permission failure, a mock-check result or a resolved address.
 */
package com.lanbetix.glyddriver.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.SSMSApplication;

import java.util.Locale;

public class LocationHelper {

    public static void requestCurrentLocation(LocationCallback callback) {
        // The default locale sets the language of the address text returned later.
        Geocoder geocoder = new Geocoder(SSMSApplication.getContext(), Locale.getDefault());
        LocationManager locationManager = (LocationManager) SSMSApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the method returns with no callback at all, so callers must
        // not wait on one in that case.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Criteria mCriteria = new Criteria();
            mCriteria.setAccuracy(Criteria.ACCURACY_FINE);
            // Going on needs either fine or coarse permission; only when both are missing is the
            // failure logged and reported.
            if (ContextCompat.checkSelfPermission(SSMSApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(SSMSApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Crashlytics.logException(new IllegalStateException("Expected location permission and its not found"));
                callback.onPermissionDenied();
                return;
            }
            // A null looper delivers the update on the calling thread's looper, so this must be
            // called from a thread that has one, such as the main thread.
            locationManager.requestSingleUpdate(mCriteria, new LocationUpdateListener(callback, geocoder), null);
        }
    }

    public interface LocationCallback {
        void onPermissionDenied();

        void onMockCheckResult(boolean mockLocation);

        void onAddressResolved(String latitude, String longitude, String address, String locality, String subadm, String country, String subLocality);
    }
}
