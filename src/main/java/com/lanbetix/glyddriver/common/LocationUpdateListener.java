/*
 * Receives the single fix requested by LocationHelper and decides whether it can be passed on for
 * geocoding. A null fix reports not-mocked and stops. A fix flagged as mock, or any known fake-GPS
 * app found running, reports mocked. Otherwise a ReverseGeocodeThread starts and reads this
 * object's callback and geocoder.
 */
package com.lanbetix.glyddriver.common;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.lanbetix.glyddriver.SSMSApplication;

final class LocationUpdateListener implements LocationListener {
    final LocationHelper.LocationCallback callback;
    final Geocoder geocoder;

    LocationUpdateListener(LocationHelper.LocationCallback callback, Geocoder geocoder) {
        this.callback = callback;
        this.geocoder = geocoder;
    }

    @Override
    public void onLocationChanged(Location location) {

        if (location == null) {
            callback.onMockCheckResult(false);
            return;
        }

        boolean isMockLocation = FakeLocationDetector.isMockLocation(location, SSMSApplication.getContext());
        // The app scan runs even when the fix is already flagged; it queries the package manager
        // once per running non-system package.
        boolean hasMockLocationApps = FakeLocationDetector.hasMockLocationApps(SSMSApplication.getContext());

        if (!isMockLocation && !hasMockLocationApps) {
            // Geocoder lookups block, so they run off this thread; onMockCheckResult is not called
            // on this path.
            new ReverseGeocodeThread(this, location).start();
        } else {
            callback.onMockCheckResult(true);
        }
    }


    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
