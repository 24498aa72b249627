package com.lanbetix.glyddriver.home.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.customwidgets.swipebutton.SlideView;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.passengerposition.PassengerPositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import myglyd.mahindra.driver.R;

/** The trip once started: arrival, arriving notices, pick-up, drop and early drop. */
@RunWith(RobolectricTestRunner.class)
public class ActiveTripTest extends StubbedAppTest {

    /** A new fix from the GPS, which the background service stores for the screens. */
    private static void moveTo(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The slider with this text, when it is on screen. */
    private static SlideView slider(View view, String text) {
        if (view instanceof SlideView && view.isShown()) {
            return ((SlideView) view).getTextView().getText().toString().equals(text) ? (SlideView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SlideView found = slider(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static long notices(int minutes) {
        return server.arrivingNotices().stream().filter(n -> n.get("time").getAsInt() == minutes).count();
    }

    /** Trip 501 started by the driver at this place, with the background service reporting the GPS. */
    private HomeActivity startedTrip(double latitude, double longitude) {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        signIn(101, "9876543210");
        Robolectric.buildService(BackgroundOperationsManagerService.class).create();
        // Robolectric's geocoder finds no address; a device's would have left one.
        prefs().putString("USER_CURRENT_ADDRESS", "Pune");
        moveTo(latitude, longitude);
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the countdown", () -> ((TextView) home.findViewById(R.id.slider_label)).getText().toString().startsWith("You can"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        TripStartTest.slide(TripStartTest.shownSlider(home.getWindow().getDecorView()));
        waitFor("the started trip", () -> "arrived".equals(prefs().getString("NEXT_TRIP_STATUS")));
        return home;
    }

    @Test
    public void nearingTheCommuterSendsEachNoticeOnceAndUnlocksArrivalThenPickUpOpensTheSeats() {
        // 8 km from the pick-up on FC Road: no notice, no arrival.
        HomeActivity home = startedTrip(18.5679, 73.9143);
        waitFor("the ETA", () -> !FirebaseFirestore.getInstance().collection("eta_response_track").getDocuments().isEmpty());
        assertNull(slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)));
        assertTrue(server.arrivingNotices().isEmpty());

        // 3.5 km away, the next refresh finds it 7 minutes.
        moveTo(18.5629, 73.8446);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the 10-minute notice", () -> notices(10) == 1);

        // Within AIR_DISTANCE_IN_METRE of the commuter.
        moveTo(18.5320, 73.8447);
        waitFor("the 5-minute notice", () -> notices(5) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the next refresh", () -> server.requests().stream().filter(r -> r.startsWith("GET /maps")).count() >= 4);
        assertEquals(1, notices(10));
        assertEquals(1, notices(5));
        JsonObject notice = server.arrivingNotices().get(1);
        assertEquals(301, notice.get("commuter_id").getAsInt());

        TripStartTest.slide(slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)));
        waitFor("the pick-up", () -> "pickup".equals(prefs().getString("NEXT_TRIP_STATUS")));
        assertFalse(TextUtils.isEmpty(prefs().getString("DRIVER_ARRIVED_TIME")));
        assertFalse(TextUtils.isEmpty(prefs().getString("EXPECTED_TRIP_START_TIME")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult seats = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PassengerPositionActivity.class.getName(), seats.intent.getComponent().getClassName());
    }
}
