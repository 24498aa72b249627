/*
 * Follows the service through one run. A user-present broadcast starts it only once both check-in
 * flags are set. It then connects to the stub socket, reports a simulated GPS fix with its
 * reverse-geocoded address, and sends a trip event. A notified trip opens Home, a cancellation
 * goes out as a local broadcast, and destroying the service disconnects it. All steps share one
 * service and one socket connection, so their order matters: the socket must be connected before
 * the server can see fixes or events.
 */
package com.lanbetix.glyddriver.backgroundmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbetix.glyddriver.DeviceGeocoder;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The service that reports the driver over the location socket while on duty. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundOperationsManagerServiceTest extends StubbedAppTest {

    /**
     * DeviceGeocoder answers the service's reverse geocoding, which supplies the city and address
     * checked below.
     */
    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void unlockingOnDutyStartsTheServiceWhichReportsFixesAndOpensNotifiedTrips() {
        // Granted before the service is created, so it is in place when the service starts.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.checkIn(101, 201);
        signIn(101, "9876543210");
        // Not on duty: unlocking starts nothing.
        context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf((Application) context()).getNextStartedService());

        // Both flags are set; the broadcast above shows that nothing starts without them.
        prefs().putBoolean("DRIVER_CHECKED_IN", true);
        prefs().putBoolean("VEHICLE_CHECKED_IN", true);
        context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf((Application) context()).getNextStartedService();
        assertEquals(BackgroundOperationsManagerService.class.getName(), started.getComponent().getClassName());

        ServiceController<BackgroundOperationsManagerService> service =
                Robolectric.buildService(BackgroundOperationsManagerService.class, started).create().startCommand(0, 1);
        waitFor("the socket", () -> server.socket().isConnected("9876543210"));
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // The count is taken before the fix, so the new report is found at index before even when
        // earlier reports exist.
        int before = server.socket().locations().size();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        // Marked as a mock, this fix is reported with was_mocked_location true, as checked below.
        here.setMock(true);
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitFor("the reported fix", () -> server.socket().locations().size() > before);
        // The fix and the geocoded city are also stored in preferences; the latitude comes back as
        // the string 18.5204.
        assertEquals("18.5204", prefs().getString("USER_CURRENT_LATTITUDE"));
        assertEquals("Pune", prefs().getString("USER_CURRENT_CITY"));
        assertFalse(prefs().getString("USER_LOCATION_UPDATED_TIME").isEmpty());
        // This address line is DeviceGeocoder's reverse answer.
        assertEquals("Deccan Gymkhana, Pune", server.socket().locations().get(before).get("address"));
        assertEquals(true, server.socket().locations().get(before).get("was_mocked_location"));

        // A trip event goes out as the driver's status with its action.
        prefs().putString("CURRENT_DRIVER_STATUS", "ON_TRIP");
        prefs().putString("TRIP_EVENT", "ARRIVED");
        // Both values are stored before the broadcast, so the service can read them when it
        // handles it.
        context().sendBroadcast(BackgroundOperationsManagerService.tripEventIntent());
        waitFor("the trip event", () -> !server.socket().statuses().isEmpty());
        assertEquals("ARRIVED", server.socket().statuses().get(0).get("action"));

        server.socket().notifyDriver("9876543210", Map.of("tripId", "501"));
        // peek leaves the intent recorded, so the next line can take it.
        waitFor("the new trip", () -> shadowOf(service.get()).peekNextStartedActivity() != null);
        Intent home = shadowOf(service.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("501", home.getStringExtra("tripId"));

        List<Intent> cancelled = new ArrayList<>();
        // Registered before the notification, so the local broadcast for the cancellation is
        // caught.
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cancelled.add(intent);
            }
        }, new IntentFilter(BackgroundOperationsManagerService.ACTION_BOOKING_CANCELLED));
        server.socket().notifyDriver("9876543210", Map.of("action", "BOOKING_CANCELLED"));
        waitFor("the cancelled booking", () -> !cancelled.isEmpty());

        // Destroying the service must close its socket; the wait confirms that the server saw the
        // disconnect.
        service.destroy();
        waitFor("the disconnection", () -> !server.socket().isConnected("9876543210"));
    }
}
