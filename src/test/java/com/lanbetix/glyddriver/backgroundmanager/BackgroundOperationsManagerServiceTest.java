package com.lanbetix.glyddriver.backgroundmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

/** The service that reports the driver over the location socket while on duty. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundOperationsManagerServiceTest extends StubbedAppTest {

    @Test
    public void unlockingOnDutyStartsTheServiceWhichReportsFixesAndOpensNotifiedTrips() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.checkIn(101, 201);
        signIn(101, "9876543210");
        // Not on duty: unlocking starts nothing.
        context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf((Application) context()).getNextStartedService());

        prefs().putBoolean("DRIVER_CHECKED_IN", true);
        prefs().putBoolean("VEHICLE_CHECKED_IN", true);
        context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf((Application) context()).getNextStartedService();
        assertEquals(BackgroundOperationsManagerService.class.getName(), started.getComponent().getClassName());

        ServiceController<BackgroundOperationsManagerService> service =
                Robolectric.buildService(BackgroundOperationsManagerService.class, started).create().startCommand(0, 1);
        waitFor("the socket", () -> server.socket().isConnected("9876543210"));
        int before = server.socket().locations().size();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitFor("the reported fix", () -> server.socket().locations().size() > before);
        assertEquals("18.5204", prefs().getString("USER_CURRENT_LATTITUDE"));

        server.socket().notifyDriver("9876543210", Map.of("tripId", "501"));
        waitFor("the new trip", () -> shadowOf(service.get()).peekNextStartedActivity() != null);
        Intent home = shadowOf(service.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("501", home.getStringExtra("tripId"));

        service.destroy();
        waitFor("the disconnection", () -> !server.socket().isConnected("9876543210"));
    }
}
