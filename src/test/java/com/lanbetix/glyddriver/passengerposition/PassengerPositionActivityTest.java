/*
 * Covers the seat screen in the two modes it is opened with. At a pick-up, the commuter and then
 * each add-on hold a seat and the pick-up is posted. In a swap, a commuter who is already seated
 * moves. pickUpOfAnita sets up the stub server's trip and the preferences the screen reads, then
 * opens it through createIntent. swapForSeatedAnita completes such a pick-up first, so the server
 * and the local store already hold seated commuters. Results are read from the stub's seat map and
 * order, from the app's database helper and from the screen's result intent.
 */
package com.lanbetix.glyddriver.passengerposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.AddOnCommuter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import myglyd.mahindra.driver.R;

/** The seat screen the active trip opens at a pick-up (seating) and from the seat list (swap). */
@RunWith(RobolectricTestRunner.class)
public class PassengerPositionActivityTest extends StubbedAppTest {

    /** Anita (301) with her add-on Kiran (401) at her pick-up on trip 501, as the trip screen opens it. */
    private PassengerPositionActivity pickUpOfAnita() {
        // The driver is checked in to vehicle 201 and given trip 501, started at order 1; the
        // posted pick-up should move the trip to order 2.
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        server.trip(501).status = "started";
        server.trip(501).order = 1;
        signIn(101, "9876543210");
        // The screen reads these preferences: the current trip and its order, the next step, the
        // seat-selection interval and the driver's last position and address.
        prefs().putString("CURRENT_TRIP_ID", "501");
        prefs().putLong("CURRENT_TRIP_ORDER", 1L);
        prefs().putString("NEXT_TRIP_STATUS", "pickup");
        prefs().putInt("SEAT_SELECTION_LONG_PRESS_INTERVAL", 1000);
        prefs().putString("USER_CURRENT_LATTITUDE", "18.5314");
        prefs().putString("USER_CURRENT_LONGITUDE", "73.8446");
        prefs().putString("USER_CURRENT_ADDRESS", "FC Road, Pune");
        // The add-on is built through Gson, so only its id and username are set.
        ArrayList<AddOnCommuter> addOns = new ArrayList<>(List.of(new Gson().fromJson("{\"id\":401,\"username\":\"Kiran Desai\"}", AddOnCommuter.class)));
        return open(PassengerPositionActivity.class, PassengerPositionActivity.createIntent(context(), 1L, 301L,
                "Anita Desai", "FC Road", "9000000001", true, addOns, false));
    }

    /** Anita seated in the front and Kiran behind her, then the seat screen the seat list opens for Anita. */
    private PassengerPositionActivity swapForSeatedAnita() {
        PassengerPositionActivity pickUp = pickUpOfAnita();
        // Seat index 0 takes the commuter and index 2 the add-on; the pick-up test shows these
        // land as FRONT and BACKLEFT.
        holdSeat(pickUp, 0);
        holdSeat(pickUp, 2);
        waitFor("the pick-up", pickUp::isFinishing);
        // Order 2 with a null address, null phone, no add-ons and the pick-up flag false opens the
        // screen as a swap.
        Intent swap = PassengerPositionActivity.createIntent(context(), 2L, 301L, "Anita Desai", null, null, false, null, false);
        return open(PassengerPositionActivity.class, swap);
    }

    @Test
    public void atThePickUpTheCommuterThenHerAddOnAreSeatedAndThePickUpIsPosted() {
        PassengerPositionActivity seats = pickUpOfAnita();
        // During a pick-up, back does not close the screen; it shows a dialog with a description
        // instead.
        seats.onBackPressed();
        assertFalse(seats.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.alert_view_description));

        holdSeat(seats, 0);
        // After the first seat, the prompt asks for the add-on's seat, built from the same string
        // resource with the add-on's name.
        String kiransTurn = seats.getString(R.string.select_the_position, "Kiran Desai");
        assertNotNull(find(seats.getWindow().getDecorView(), TextView.class, text -> text.getText().toString().equals(kiransTurn)));
        holdSeat(seats, 2);
        waitFor("the pick-up", seats::isFinishing);

        assertEquals(Long.valueOf(301), server.trip(501).seats.get("FRONT"));
        assertEquals(Long.valueOf(401), server.trip(501).seats.get("BACKLEFT"));
        assertEquals(2, server.trip(501).order);
        // Both seated commuters are also written to the local store.
        assertEquals(2, SSMSApplication.getDbHelper().getSeatedCommuters().size());
        assertEquals(Activity.RESULT_OK, shadowOf(seats).getResultCode());
        assertEquals("Success", shadowOf(seats).getResultIntent().getStringExtra("status"));
    }

    @Test
    public void aSeatedCommuterIsSwappedToTheHeldSeat() {
        // From the trip screen's seat list, Anita moves to the back right.
        PassengerPositionActivity seats = swapForSeatedAnita();
        holdSeat(seats, 3);
        waitFor("the swap", seats::isFinishing);

        assertEquals(Long.valueOf(301), server.trip(501).seats.get("BACKRIGHT"));
        // The swap frees the seat the commuter left, so FRONT is no longer mapped.
        assertEquals(null, server.trip(501).seats.get("FRONT"));
        assertEquals("BACKRIGHT", SSMSApplication.getDbHelper().getSeatedCommuter("301").getSeatPosition());
        assertEquals("seat_swap_success", shadowOf(seats).getResultIntent().getStringExtra("status"));
    }

    @Test
    public void twoSeatedCommutersTradeSeatsOnTheServerAndInTheLocalStore() {
        // Anita, in the front, takes Kiran's back-left seat.
        PassengerPositionActivity seats = swapForSeatedAnita();
        // Index 2 is the add-on's seat, so this is a trade between two seated commuters rather
        // than a move to a free seat.
        holdSeat(seats, 2);
        waitFor("the swap", seats::isFinishing);

        assertEquals(Long.valueOf(301), server.trip(501).seats.get("BACKLEFT"));
        // The two rows stored at the pick-up are read back, now with their positions exchanged:
        // 301 in BACKLEFT, the other in FRONT.
        List<SeatPositionAddOn> pastTrips = SSMSApplication.getDbHelper().getPastTrips();
        assertEquals(2, pastTrips.size());
        for (SeatPositionAddOn seated : pastTrips) {
            assertEquals(seated.getCommuterId().equals("301") ? "BACKLEFT" : "FRONT", seated.getSeatPosition());
        }
    }

    @Test
    public void noShowOpensAfterTheStartTimeAndItsIntervalWithOneCautionThenHoldingMarksIt() {
        // Anita is expected in a minute; the driver arrived now; no-show waits two minutes more.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // The expected start is 60 s ahead and the arrival is now. Adding the 120 s interval puts
        // the no-show about 180 s out, so 150 s of looper time is too early and 210 s is past it.
        prefs().putString("EXPECTED_TRIP_START_TIME", format.format(new Date(System.currentTimeMillis() + 60_000)));
        prefs().putString("DRIVER_ARRIVED_TIME", format.format(new Date()));
        prefs().putInt("NO_SHOW_INTERVAL_IN_SECS", 120);
        PassengerPositionActivity seats = pickUpOfAnita();
        // The test waits for the screen's current-time request, so the timing below starts from
        // the server time.
        waitFor("the server time", () -> server.requests().contains("GET /api/v1/current-time"));
        // The first Button in the layout is taken as the no-show button.
        Button button = find(seats.getWindow().getDecorView(), Button.class, any -> true);

        // A 3.1 s hold before the window opens must post nothing and send no caution.
        hold(button, 3100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertTrue(server.cautions().isEmpty());
        assertFalse(server.requests().contains("POST /api/v1/trip-flow/501/"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Once the window opens, one caution is sent, and its reply sets the per-commuter
        // preference checked next.
        waitFor("the caution", () -> server.cautions().size() == 1);
        waitFor("the caution's reply", () -> prefs().getBoolean("NO_SHOW_CAUTION_SENT_TO_COMMUTER_301"));
        // Called again after the preference is set, it sends no second caution; the count of one
        // below confirms this.
        seats.sendNoShowCautionIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();

        // Holding now marks the no-show and finishes the screen with the status no_show success.
        hold(button, 3100);
        waitFor("the no-show", seats::isFinishing);
        assertEquals(1, server.cautions().size());
        assertEquals("no_show success", shadowOf(seats).getResultIntent().getStringExtra("status"));
    }
}
