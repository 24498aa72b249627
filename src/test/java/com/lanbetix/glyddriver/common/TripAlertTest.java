/*
 * Opens Home for driver 101 with trip 501 assigned, either with the tripId extra a new-trip notice
 * carries or plainly, and checks the alerts. The new-trip dialog can't be cancelled and loops its
 * sound through RawSoundPlayer until OK is pressed. A BOOKING_CANCELLED intent stops that sound,
 * and a cancellation broadcast shows a dialog whose OK fetches the trip again. The alert helper
 * skips progress dialogs by requiring an ok_button, and tripFetches counts trip requests in the
 * stub server's log.
 */
package com.lanbetix.glyddriver.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import myglyd.mahindra.driver.R;

/** New-trip and cancelled-booking alerts on Home. */
@RunWith(RobolectricTestRunner.class)
public class TripAlertTest extends StubbedAppTest {

    /** The shown dialog with an OK button; progress dialogs may have opened after it. */
    private static Dialog alert() {
        // Scans dialogs in the order they were shown and returns the first that is still showing
        // and has an OK button, or null if none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ok_button) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static long tripFetches() {
        return Collections.frequency(server.requests(), "GET /api/v1/trip-flow/501/");
    }

    /** Home as the new-trip notification for trip 501 opens it. */
    private void homeFromANewTripNotice() {
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        signIn(101, "9876543210");
        open(HomeActivity.class, new Intent(context(), HomeActivity.class).putExtra("tripId", "501"));
    }

    @Test
    public void aNewTripMarksTheDriverAssignedAndLoopsTheAlertUntilOk() {
        homeFromANewTripNotice();

        assertEquals("ASSIGNED", prefs().getString("CURRENT_DRIVER_STATUS"));
        assertEquals("501", prefs().getString("CURRENT_TRIP_ID"));
        Dialog alert = alert();
        assertNotNull(alert);
        assertFalse(shadowOf(alert).isCancelable());
        // The sound must be playing with repeat on while the alert is up.
        assertTrue(RawSoundPlayer.exoPlayer.getPlayWhenReady() && RawSoundPlayer.repeatEnabled);

        alert.findViewById(R.id.ok_button).performClick();
        assertFalse(alert.isShowing());
        // OK closes the alert and releases the player, leaving exoPlayer null.
        assertNull(RawSoundPlayer.exoPlayer);
    }

    @Test
    public void aCancellationOverTheNewTripAlertStopsItsSound() {
        homeFromANewTripNotice();
        assertTrue(RawSoundPlayer.exoPlayer.getPlayWhenReady());

        // Opening Home again with BOOKING_CANCELLED clears the player, even though its new-trip
        // alert was never confirmed.
        open(HomeActivity.class, new Intent(context(), HomeActivity.class).putExtra("BOOKING_CANCELLED", true));
        assertNull(RawSoundPlayer.exoPlayer);
    }

    @Test
    public void aCancelledBookingShowsTheDialogAndFetchesTheTripAgain() {
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        signIn(101, "9876543210");
        HomeActivity home = open(HomeActivity.class, null);
        // The trip's progress dialog closes whatever dialog the screen shows, so the trip comes first.
        waitFor("the trip", () -> tripFetches() == 1 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        LocalBroadcastManager.getInstance(context()).sendBroadcast(
                new Intent("com.lanbetix.glyddriver.NOTIFICATION_BROADCAST_RECEIVER_BOOKING_CANCELLED"));
        // Idling runs the local receiver, so the cancellation dialog is showing before OK is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        alert().findViewById(R.id.ok_button).performClick();
        // OK on the cancellation sends a second trip request, and Home stays open.
        waitFor("the trip again", () -> tripFetches() == 2);
        assertFalse(home.isFinishing());
    }
}
