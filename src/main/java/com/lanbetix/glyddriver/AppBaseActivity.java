/*
 * Screens built on this class get a LocationManager in onCreate, before setupViews runs. They use
 * it for the GPS check on every resume and for any fixes they ask for. Each fix goes to the
 * abstract two-argument onLocationChanged with its mock flag, and the first fix also fires
 * onLocationReady. The other hooks are empty by default, so a subclass overrides only what it
 * needs. onDestroy stops updates before it tells the subclass that the location service stopped.
 */
package com.lanbetix.glyddriver;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lanbetix.glyddriver.base.BaseActivity;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.FakeLocationDetector;

/**
 * Base for screens that need the GPS: on every resume it checks that the GPS is on and, with
 * driver and vehicle checked in, starts the background service. A subclass that wants fixes calls
 * startLocationUpdates and gets each one, flagged when it comes from a mock provider.
 */
public abstract class AppBaseActivity extends BaseActivity implements LocationListener {

    private LocationManager locationManager;
    private boolean locationReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before setupViews and every later callback, since all of them use
        // locationManager.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        setupViews();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The GPS check comes first, so with the GPS off the service is not started even when the
        // driver is checked in. Both check-in flags must be true.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisabledDialog();
        } else if (AppPreferences.getInstance(this).getBoolean("DRIVER_CHECKED_IN")
                && AppPreferences.getInstance(this).getBoolean("VEHICLE_CHECKED_IN")) {
            startBackgroundService();
        }
    }

    /**
     * Does nothing without the location permission; the screen asks for it itself.
     */
    protected void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The minimum interval is 5000 ms and the minimum distance is 0, so a fix may arrive
            // about every five seconds even while the vehicle stands still.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocationChanged(location, FakeLocationDetector.isMockLocation(location, this));
        // locationReady is never reset, so onLocationReady runs once per activity instance. It
        // runs only after the first fix has already gone to the subclass.
        if (!locationReady) {
            locationReady = true;
            onLocationReady();
        }
    }

    @Override
    protected void onDestroy() {
        // Updates are removed before the hook runs, so no fix reaches the subclass after it has
        // heard that the service stopped.
        locationManager.removeUpdates(this);
        onLocationServiceStopped();
        super.onDestroy();
    }

    protected void setupViews() {
    }

    protected void onLocationReady() {
    }

    protected void startBackgroundService() {
    }

    protected void onLocationServiceStopped() {
    }

    protected void showGpsDisabledDialog() {
    }

    protected abstract void onLocationChanged(Location location, boolean isMock);
}
