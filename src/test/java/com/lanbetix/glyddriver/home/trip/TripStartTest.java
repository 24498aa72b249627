/*
 * Covers the trip before it starts: the assigned-trip card and its countdown, the slider that
 * starts the trip once the countdown ends, the masked call from the card, the mock-location
 * refusal, the empty state with its refresh, and the refresh dialog after a failed trip fetch.
 * driverAt, shownSlider and slide are package-level so that ActiveTripTest can reuse them to start
 * its trips. Results are read from the slider label, the stored statuses, and the stubbed server's
 * trip record and request log.
 */
package com.lanbetix.glyddriver.home.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.customwidgets.swipebutton.SlideView;
import com.lanbetix.glyddriver.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class TripStartTest extends StubbedAppTest {

    /** Where the background service last found the driver. */
    static void driverAt(String latitude, String longitude, String address) {
        // Latitude and longitude are stored as strings, the form these preference keys hold.
        prefs().putString("USER_CURRENT_LATTITUDE", latitude);
        prefs().putString("USER_CURRENT_LONGITUDE", longitude);
        prefs().putString("USER_CURRENT_ADDRESS", address);
    }

    /**
     * Seeds driver 101 checked in with vehicle 201 and assigned trip 501. It then waits for the
     * countdown label, which shows the card has loaded and the start is still locked.
     */
    private HomeActivity assignedTripScreen() {
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        signIn(101, "9876543210");
        driverAt("18.5204", "73.8567", "Deccan, Pune");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the countdown", () -> countdown(home).startsWith("You can start the trip in"));
        return home;
    }

    private static String countdown(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.slider_label)).getText().toString();
    }

    private static Dialog refreshDialog() {
        // Scans every dialog shown so far, not only the latest, and returns the first that is
        // still showing and holds a refresh view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.refresh) != null) {
                return dialog;
            }
        }
        return null;
    }

    static SlideView shownSlider(View view) {
        // Any SlideView matches, so this is only meaningful while a single slider is on screen.
        return find(view, SlideView.class, slider -> true);
    }

    /**
     * Drags the slider's thumb all the way to the right, as the driver's finger would: through its
     * parent, so that a view lying over it would take the slide.
     */
    static void slide(SlideView slider) {
        // All three events share one down time, as events of a single gesture do.
        long now = SystemClock.uptimeMillis();
        View parent = (View) slider.getParent();
        // getLeft and getTop are relative to the parent, which suits events dispatched to the
        // parent; the drag starts 5 pixels inside the left edge, at mid-height.
        int x = slider.getLeft();
        int y = slider.getTop() + slider.getHeight() / 2;
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + 5, y, 0));
        // One move of the slider's full width carries the thumb to the right end.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + slider.getWidth(), y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + slider.getWidth(), y, 0));
        // Runs whatever the finished slide posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onceTheCountdownEndsSlidingStartsTheTrip() {
        HomeActivity home = assignedTripScreen();
        // 21 minutes is enough for the countdown to end and the start slider to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        SlideView start = shownSlider(home.getWindow().getDecorView());
        assertNotNull(start);

        slide(start);
        waitFor("the started trip", () -> "ON_TRIP".equals(prefs().getString("CURRENT_DRIVER_STATUS")));
        assertEquals("started", server.trip(501).status);
        assertEquals("arrived", prefs().getString("NEXT_TRIP_STATUS"));
    }

    @Test
    public void theAssignedCardShowsTheCommuterAndItsMaskedCallReachesTheVoiceApi() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        prefs().putString("CALL_MASKING_DID", "08049100100");
        prefs().putString("SOLUTIONS_INFINI_API_KEY", "local-voice-key");
        // Anita is expected in 20 minutes; calls open 30 minutes before.
        prefs().putInt("BLOCK_CALLING_CUSTOMER_BEFORE_EXPECTED_TIME_IN_MINUTES", 30);
        // The masking and window preferences are set before Home opens, so the card sees them when
        // it is built.
        HomeActivity home = assignedTripScreen();
        assertEquals("Anita Desai", ((TextView) home.findViewById(R.id.job_assigned_layout_customer_location)).getText().toString());
        assertEquals("FC Road, Shivaji Nagar, Pune", ((TextView) home.findViewById(R.id.job_assigned_layout_customer_name)).getText().toString());
        // The bottom bar is hidden while the assigned card shows.
        assertFalse(home.findViewById(R.id.bottom_bar).isShown());

        View maskedCall = home.findViewById(R.id.job_assigned_layout_customer_eta_label_text);
        assertTrue(maskedCall.isShown());
        maskedCall.performClick();
        waitFor("the masked call", () -> !server.maskedCalls().isEmpty());
        // Polls started activities, discarding the ones that do not match, until a call appears to
        // the masked number with the DTMF the server returned.
        waitFor("the dialler", () -> {
            Intent call = shadowOf(home).getNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction())
                    && call.getData().toString().equals("tel:08049100100,," + server.maskedCalls().get(0).get("dtmf").getAsString() + "#");
        });
    }

    @Test
    public void aMockLocationRefusesTheStart() {
        HomeActivity home = assignedTripScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        // Setting the flag after the countdown, rather than before, means only the slide itself is
        // refused.
        prefs().putBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED", true);
        slide(shownSlider(home.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(home.getString(R.string.error_location_not_found_mock_location_provider_turned_on), dialogMessage(home));
        // The refused start leaves the server's trip "assigned".
        assertEquals("assigned", server.trip(501).status);
    }

    @Test
    public void withoutATripTheEmptyStateShowsAndPullToRefreshAsksAgain() {
        server.checkIn(101, 201);
        signIn(101, "9876543210");
        HomeActivity home = open(HomeActivity.class, null);
        // The empty-state text must show after exactly one status request, so the second request
        // counted below can only come from the refresh button.
        waitFor("the status", () -> Collections.frequency(server.requests(), "GET /api/v1/driver/101/status") == 1
                && find(home.getWindow().getDecorView(), TextView.class, text -> text.getText().toString().equals(home.getString(R.string.no_jobs_assgned))) != null);

        home.findViewById(R.id.refresh_button).performClick();
        waitFor("the status again", () -> Collections.frequency(server.requests(), "GET /api/v1/driver/101/status") == 2);
    }

    @Test
    public void aFailedTripFetchOffersARefresh() {
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        signIn(101, "9876543210");
        // Trip-flow requests fail from before Home opens, so the very first trip fetch fails.
        server.fail("/api/v1/trip-flow/");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the refresh dialog", () -> refreshDialog() != null);

        server.fail(null);
        refreshDialog().findViewById(R.id.refresh).performClick();
        waitFor("the trip", () -> countdown(home).startsWith("You can start the trip in"));
        // The refresh fetches trip 501 again by its trip-flow path.
        assertTrue(server.requests().contains("GET /api/v1/trip-flow/501/"));
    }
}
