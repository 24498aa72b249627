/*
 * Runs trips end to end inside the app. A checked-in driver with an assigned trip is signed in,
 * and the background service is created to receive simulated GPS fixes. Home is then opened and
 * the start slider dragged, after which the tests move the device and drag further sliders through
 * arrival, pick-up, seating and drop. Fixes flow from moveTo through the shadowed LocationManager
 * into the service, which stores them where the screens read them. Progress is read back from
 * NEXT_TRIP_STATUS and CURRENT_DRIVER_STATUS and from the stubbed server's trip record, notices
 * and masked calls. startedTrip must come before seatScreen, and seatScreen before any seat is
 * held.
 */
package com.lanbetix.glyddriver.home.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.app.Activity;
import android.app.ActivityManager;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.DeviceGeocoder;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.adapters.TripListAdapter;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.customwidgets.swipebutton.SlideView;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.passengerposition.PassengerPositionActivity;
import com.lanbetix.glyddriver.services.SimpleOverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import myglyd.mahindra.driver.R;

/** The trip once started: arrival, arriving notices, pick-up, drop and early drop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class ActiveTripTest extends StubbedAppTest {

    /** A new fix from the GPS, which the background service stores for the screens. */
    private static void moveTo(double latitude, double longitude) {
        // An ordinary, unmocked fix.
        moveTo(latitude, longitude, false);
    }

    /**
     * Stamps the fix with both the wall clock and the elapsed-realtime clock, as a platform
     * Location carries both.
     */
    private static void moveTo(double latitude, double longitude, boolean mocked) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The mocked flag is how the mock-location test makes a fix look as if it came from a test
        // provider.
        here.setMock(mocked);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Runs the queued main-thread work, so whatever the new fix triggers has happened before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The slider with this text, when it is on screen. */
    private static SlideView slider(View view, String text) {
        // Matches on the exact label, so one helper finds the start, arrived or drop slider;
        // returns null when no slider with that text is shown.
        return find(view, SlideView.class, slider -> slider.getTextView().getText().toString().equals(text));
    }

    /** The ETA records the app has written to Firestore so far. */
    private static List<DocumentReference> etaRecords() {
        // Reads the eta_response_track collection through the same Firestore client the app writes
        // with.
        return FirebaseFirestore.getInstance().collection("eta_response_track").getDocuments();
    }

    private static long notices(int minutes) {
        // Counts the notices whose "time" equals the given minutes. Duplicates are counted too,
        // which is how the tests prove each notice went out only once.
        return server.arrivingNotices().stream().filter(n -> n.get("time").getAsInt() == minutes).count();
    }

    /** The trip started by the driver at this place, with the background service reporting the GPS. */
    private HomeActivity startedTrip(long trip, long vehicle, double latitude, double longitude) {
        // Fine location is granted before the service is created below.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.checkIn(101, vehicle);
        server.assignTrip(trip, 101);
        signIn(101, "9876543210");
        // The service is only created, never given a start command; the later fixes show that
        // creating it is enough for it to take locations.
        Robolectric.buildService(BackgroundOperationsManagerService.class).create();
        // The first fix lands before Home opens, so the trip card already has a position.
        moveTo(latitude, longitude);
        HomeActivity home = open(HomeActivity.class, null);
        // A countdown label means the assigned trip has loaded and the start is still locked.
        waitFor("the countdown", () -> ((TextView) home.findViewById(R.id.slider_label)).getText().toString().startsWith("You can"));
        // Advancing the main looper 26 minutes runs past the countdown, which unlocks the start
        // slider.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26));
        TripStartTest.slide(TripStartTest.shownSlider(home.getWindow().getDecorView()));
        // A next status of "arrived" means the server accepted the start and the next step is
        // reaching the first commuter.
        waitFor("the started trip", () -> "arrived".equals(prefs().getString("NEXT_TRIP_STATUS")));
        return home;
    }

    @Test
    public void nearingTheCommuterSendsEachNoticeOnceAndUnlocksArrivalThenPickUpOpensTheSeats() {
        // 8 km from the pick-up on FC Road: no notice, no arrival.
        int earlier = etaRecords().size();
        HomeActivity home = startedTrip(501, 201, 18.5679, 73.9143);
        // Waits for a record added after the count taken before the trip, and checks that this
        // record carries trip 501.
        waitFor("the ETA", () -> etaRecords().size() > earlier);
        assertEquals("501", etaRecords().get(earlier).getData().get("tripId"));
        // Far from the pick-up there is no arrived slider and no notice.
        assertNull(slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)));
        assertTrue(server.arrivingNotices().isEmpty());

        // 3.5 km away, the next refresh finds it 7 minutes.
        moveTo(18.5629, 73.8446);
        // Idling just over a minute lets the periodic ETA refresh run once with the new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The app's own record of it, as the reply leaves it, before the driver moves on.
        waitFor("the 10-minute notice", () -> notices(10) == 1
                && !TextUtils.isEmpty(prefs().getString("NOTIFIED_DRIVER_ARRIVING_IN_10_MINUTES_FOR_CURRENT_COMMUTER")));

        // Within AIR_DISTANCE_IN_METRE of the commuter.
        moveTo(18.5320, 73.8447);
        waitFor("the 5-minute notice", () -> notices(5) == 1);
        // Still closer: the notices are not sent again.
        moveTo(18.5316, 73.8446);
        // Slides arrived after a fix a few metres on from the last one.
        TripStartTest.slide(slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)));
        waitFor("the pick-up", () -> "pickup".equals(prefs().getString("NEXT_TRIP_STATUS")));
        // Each count is still one after the extra fix and the arrival.
        assertEquals(1, notices(10));
        assertEquals(1, notices(5));
        // The second notice, the 5-minute one, names commuter 301.
        assertEquals(301, server.arrivingNotices().get(1).get("commuter_id").getAsInt());
        assertFalse(TextUtils.isEmpty(prefs().getString("DRIVER_ARRIVED_TIME")));
        assertFalse(TextUtils.isEmpty(prefs().getString("EXPECTED_TRIP_START_TIME")));
        // One second of idling lets Home launch the seat screen, which it starts for a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult seats = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PassengerPositionActivity.class.getName(), seats.intent.getComponent().getClassName());
    }

    /** The started trip arrived at its current commuter, and the seat screen open. */
    private PassengerPositionActivity seatScreen(HomeActivity home) {
        // The arrived slider appears only once the driver is near enough, so it is waited for
        // before sliding.
        waitFor("the arrival slider", () -> slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)) != null);
        TripStartTest.slide(slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)));
        waitFor("the pick-up", () -> "pickup".equals(prefs().getString("NEXT_TRIP_STATUS")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The seat screen is built from the exact intent Home asked to start, so it gets the same
        // extras.
        PassengerPositionActivity seats = open(PassengerPositionActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        // Four child views in the grid mean the seats are bound and can be held.
        waitFor("the seats", () -> find(seats.getWindow().getDecorView(), RecyclerView.class, grid -> grid.getChildCount() == 4) != null);
        return seats;
    }

    /** Trip 502's only commuter seated in front, on the way to Deccan. */
    private HomeActivity onBoard() {
        HomeActivity home = startedTrip(502, 201, 18.5090, 73.8260);
        PassengerPositionActivity seats = seatScreen(home);
        // Position 0 is the front seat: the server's record then shows commuter 303 under FRONT.
        holdSeat(seats, 0);
        waitFor("the seat", () -> seats.isFinishing());
        assertEquals(Long.valueOf(303), server.trip(502).seats.get("FRONT"));
        // Hands the seat screen's result back to Home, as the platform would when that screen
        // finishes.
        shadowOf(home).receiveResult(seats.getIntent(), Activity.RESULT_OK, shadowOf(seats).getResultIntent());
        // With its only commuter aboard, the next step is the drop, which is stored as
        // "completed".
        waitFor("the drop", () -> "completed".equals(prefs().getString("NEXT_TRIP_STATUS")));
        return home;
    }

    @Test
    public void afterAPickUpTheSeatedCommutersAreListedWithTheirSwap() {
        // The trip starts right at the first pick-up, so arrival is open at once.
        HomeActivity home = startedTrip(501, 201, 18.5313, 73.8445);
        // Anita has no seat yet: early drop only logs the tap.
        home.findViewById(R.id.early_drop_off).performClick();
        // With no seated commuter, early drop opens no dialog with a drop button.
        assertNull(shownDialog(R.id.drop_off_button));

        PassengerPositionActivity seats = seatScreen(home);
        holdSeat(seats, 0);
        // Two held seats board two commuters, and Home then returns to "arrived" for the next
        // pick-up.
        holdSeat(seats, 2);
        waitFor("the seats", () -> seats.isFinishing());
        shadowOf(home).receiveResult(seats.getIntent(), Activity.RESULT_OK, shadowOf(seats).getResultIntent());
        waitFor("the next pick-up", () -> "arrived".equals(prefs().getString("NEXT_TRIP_STATUS")));

        View seated = home.findViewById(R.id.pending_text);
        assertTrue(seated.isShown());
        // Once someone is seated, the seated list shows and the early-drop button hides.
        assertFalse(home.findViewById(R.id.early_drop_off).isShown());
        TextView anita = find(home.getWindow().getDecorView(), TextView.class, text -> text.getText().toString().equals("Anita Desai"));
        assertTrue(find(home.getWindow().getDecorView(), TextView.class, text -> text.getText().toString().equals("Kiran Desai")) != null);
        ((View) anita.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home.getWindow().getDecorView(), TextView.class, text -> text.getId() == R.id.swap_seat).performClick();
        Intent swap = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PassengerPositionActivity.class.getName(), swap.getComponent().getClassName());
        assertEquals(301L, swap.getLongExtra("INTENT_EXTRA_COMMUTER_ID", 0));
    }

    @Test
    public void upcomingPickUpsAreListedInTheirOrderPastTheNinth() {
        HomeActivity home = startedTrip(503, 201, 18.5313, 73.8445);
        RecyclerView upcoming = find(home.getWindow().getDecorView(), RecyclerView.class, list -> list.getAdapter() instanceof TripListAdapter);
        // The list is measured and laid out by hand, tall enough for every row, because
        // findViewHolderForAdapterPosition only returns holders for rows that have been laid out.
        upcoming.measure(0, 0);
        upcoming.layout(0, 0, 720, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < upcoming.getAdapter().getItemCount(); i++) {
            names.add(((TextView) upcoming.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.customer_name)).getText().toString());
        }
        // The names must appear in exactly this order, and no others may appear.
        assertEquals(List.of("Bela Shah", "Chetan Kale", "Divya Iyer", "Esha Gupta", "Farhan Ali"), names);
    }

    @Test
    public void droppingTheLastCommuterReleasesTheSeatAndOpensTheRating() {
        HomeActivity home = onBoard();
        moveTo(18.5205, 73.8566);
        // Two seconds after reaching the drop point, the drop slider is on screen and can be
        // dragged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TripStartTest.slide(slider(home.getWindow().getDecorView(), home.getString(R.string.drop)));
        waitFor("the rating", () -> "ON_RATING".equals(prefs().getString("CURRENT_DRIVER_STATUS")));
        // Dropping the last commuter must release the seat on the server and in the local
        // database, and must move trip 502 to completed.
        assertTrue(server.requests().contains("PUT /api/v1/seat-assignment/seat-deallocate/"));
        assertTrue(server.trip(502).seats.isEmpty());
        assertTrue(SSMSApplication.getDbHelper().getSeatedCommuters().isEmpty());
        assertEquals("completed", server.trip(502).status);
    }

    private static Dialog shownDialog(int viewId) {
        // Returns the latest dialog only when it is showing and holds the given view, so a stale
        // or unrelated dialog reads as null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    @Test
    public void anEarlyDropIsRetriedAfterAServerErrorThenReleasesTheSeat() {
        HomeActivity home = onBoard();
        home.findViewById(R.id.early_drop_off).performClick();
        // The failure is set after the drop dialog has opened, so only the drop request itself
        // fails.
        server.fail("/api/v1/trip-flow/");
        shownDialog(R.id.drop_off_button).findViewById(R.id.drop_off_button).performClick();
        // The retry dialog is recognised by its cancel button; the trip stays "started" because
        // the drop was refused.
        waitFor("the retry dialog", () -> shownDialog(R.id.cancel_button) != null);
        assertEquals("started", server.trip(502).status);

        // Null clears the failure.
        server.fail(null);
        // OK in the retry dialog sends the drop again.
        shownDialog(R.id.cancel_button).findViewById(R.id.ok_button).performClick();
        waitFor("the early drop", () -> shownDialog(R.id.early_drop_off_description) != null);
        assertTrue(server.trip(502).seats.isEmpty());
        assertEquals("completed", server.trip(502).status);

        shownDialog(R.id.early_drop_off_description).findViewById(R.id.ok_button).performClick();
        waitFor("the rating", () -> "ON_RATING".equals(prefs().getString("CURRENT_DRIVER_STATUS")));
    }

    /** The number of the next call the screen placed, when it placed one. */
    private static String dialled(Activity screen) {
        // Consumes the started activities in order, skipping any that are not ACTION_CALL, and
        // returns the first call's tel: data; returns null once the queue runs out.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(next.getAction())) {
                return next.getData().toString();
            }
        }
        return null;
    }

    @Test
    public void callingTheCommuterWaitsForTheWindowThenDialsTheMaskedNumberOrTheCommuter() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        prefs().putString("CALL_MASKING_DID", "08049100100");
        prefs().putString("SOLUTIONS_INFINI_API_KEY", "local-voice-key");
        PassengerPositionActivity seats = seatScreen(startedTrip(502, 201, 18.5090, 73.8260));
        // Pooja is expected in 25 minutes; calls open 15 minutes before.
        prefs().putInt("BLOCK_CALLING_CUSTOMER_BEFORE_EXPECTED_TIME_IN_MINUTES", 15);
        // The commuter is found by the name shown; a click on the name places the call.
        TextView name = find(seats.getWindow().getDecorView(), TextView.class, text -> text.getText().toString().equals("Pooja Nair"));
        name.performClick();
        // With 25 minutes to go and a 15-minute window, the call is refused with the wait alert
        // and nothing reaches the masked-call API.
        waitFor("the wait alert", () -> shownDialog(R.id.alert_view_description) != null);
        assertEquals(seats.getString(R.string.wait_for_trip_scheduled_time),
                ((TextView) shownDialog(R.id.alert_view_description).findViewById(R.id.alert_view_description)).getText().toString());
        assertTrue(server.maskedCalls().isEmpty());

        // A 30-minute window covers the 25 minutes, so the same tap now calls.
        prefs().putInt("BLOCK_CALLING_CUSTOMER_BEFORE_EXPECTED_TIME_IN_MINUTES", 30);
        name.performClick();
        String[] dialled = new String[1];
        // The one-element array lets the lambda pass the dialled number out.
        waitFor("the masked call", () -> (dialled[0] = dialled(seats)) != null);
        // The masked number is the CALL_MASKING_DID value, two commas, the DTMF code the
        // masked-call API returned, and a closing #.
        assertEquals("tel:08049100100,," + server.maskedCalls().get(0).get("dtmf").getAsString() + "#", dialled[0]);

        // With masking disabled, the commuter's own number is dialled.
        prefs().putBoolean("DISABLE_CALL_MASKING", true);
        name.performClick();
        waitFor("the direct call", () -> (dialled[0] = dialled(seats)) != null);
        assertEquals("tel:9000000003", dialled[0]);
    }

    @Test
    public void navigationOpensTheMapsAndABubbleThatLeadsBackHome() {
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        signIn(101, "9876543210");
        // Stores a position directly, so navigation needs no service fix here.
        TripStartTest.driverAt("18.5204", "73.8567", "Deccan, Pune");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the trip", () -> ((TextView) home.findViewById(R.id.slider_label)).getText().toString().startsWith("You can"));
        View navigate = home.findViewById(R.id.job_assigned_layout_navigation_icon);

        // Without the permission to draw over other apps, its settings screen is asked for.
        navigate.performClick();
        // Two activities start in this order: the overlay-permission settings screen, then
        // navigation to the pick-up.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("google.navigation:q=18.5314,73.8446", shadowOf(home).getNextStartedActivity().getData().toString());
        // No bubble service starts without the overlay permission.
        assertNull(shadowOf(home).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        navigate.performClick();
        assertEquals("google.navigation:q=18.5314,73.8446", shadowOf(home).getNextStartedActivity().getData().toString());
        Intent overlay = shadowOf(home).getNextStartedService();
        assertEquals(SimpleOverlayService.class.getName(), overlay.getComponent().getClassName());
        // The service is built from the intent Home started, and the last window view it added is
        // taken to be the bubble.
        SimpleOverlayService service = Robolectric.buildService(SimpleOverlayService.class, overlay).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        View bubble = windows.getViews().get(windows.getViews().size() - 1);

        bubble.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        // Clicking the bubble opens Home, stops the service and removes the bubble's window.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(windows.getViews().contains(bubble));
    }

    @Test
    public void aMockedFixOrARunningSpoofingAppRefusesTheArrival() {
        HomeActivity home = startedTrip(502, 201, 18.5090, 73.8260);
        waitFor("the arrival slider", () -> slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)) != null);
        // A mocked fix at the same spot sets the stored mock flag right away.
        moveTo(18.5090, 73.8260, true);
        assertTrue(prefs().getBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED"));
        TripStartTest.slide(slider(home.getWindow().getDecorView(), home.getString(R.string.arrived)));
        // The arrival slide is refused with the mock-location message.
        assertEquals(home.getString(R.string.error_location_not_found_mock_location_provider_turned_on), dialogMessage(home));

        // The service takes a fix at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        moveTo(18.5090, 73.8260);
        // A real fix clears the flag again.
        assertFalse(prefs().getBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED"));

        // A known fake-GPS app that asks for mock locations is running.
        PackageInfo spoofer = new PackageInfo();
        spoofer.packageName = "com.lkr.fakelocation";
        spoofer.requestedPermissions = new String[]{Manifest.permission.ACCESS_MOCK_LOCATION};
        // The installed package requests ACCESS_MOCK_LOCATION and is listed as a running process;
        // after this, even a real fix sets the flag.
        shadowOf(context().getPackageManager()).installPackage(spoofer);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo("com.lkr.fakelocation", 2, new String[]{"com.lkr.fakelocation"})));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        moveTo(18.5090, 73.8260);
        assertTrue(prefs().getBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED"));
        // The refused arrival leaves the trip "started" at order 0.
        assertEquals("started", server.trip(502).status);
        assertEquals(0, server.trip(502).order);
    }
}
