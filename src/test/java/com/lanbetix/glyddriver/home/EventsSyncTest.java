/*
 * Opens Home for driver 101 without a trip, with one stored LOGIN_SCREEN_SHOWN event and a chosen
 * LAST_EVENTS_SYNCED_TIME, and checks the upload against the stub server's request log. The stored
 * time decides the upload. At zero, Home uploads at once and deletes the events. Ten minutes ago
 * skips the upload. An hour ago uploads again, and there a failure keeps both the events and the
 * old time.
 */
package com.lanbetix.glyddriver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import myglyd.mahindra.driver.R;

/** Home uploads the screens' analytics events when there is no trip, at most every 30 minutes. */
@RunWith(RobolectricTestRunner.class)
public class EventsSyncTest extends StubbedAppTest {

    private static final String UPLOAD = "POST /api/v1/analytics/event/driver/101/";

    private static boolean stored(String type) {
        // Reads all stored events from the Room DAO and matches them by event type.
        return SSMSApplication.getDatabase().eventDao().getEvents().stream().anyMatch(e -> type.equals(e.getEventType()));
    }

    private HomeActivity homeWithoutATrip(long lastSynced) {
        server.checkIn(101, 201);
        signIn(101, "9876543210");
        prefs().putLong("LAST_EVENTS_SYNCED_TIME", lastSynced);
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("LOGIN_SCREEN_SHOWN"));
        HomeActivity home = open(HomeActivity.class, null);
        // Waits for Home's status request, so checks made later happen after Home has started its
        // work.
        waitFor("the status", () -> server.requests().contains("GET /api/v1/driver/101/status"));
        return home;
    }

    @Test
    public void theFirstHomeUploadsTheEventsAndDeletesThem() {
        homeWithoutATrip(0);
        waitFor("the upload", () -> prefs().getLong("LAST_EVENTS_SYNCED_TIME") > 0);
        assertTrue(server.events(101).toString().contains("LOGIN_SCREEN_SHOWN"));
        assertFalse(stored("LOGIN_SCREEN_SHOWN"));
    }

    @Test
    public void aRecentUploadWaitsAndAFailedOneKeepsTheEvents() {
        long tenMinutesAgo = System.currentTimeMillis() - 10 * 60_000;
        HomeActivity home = homeWithoutATrip(tenMinutesAgo);
        shadowOf(Looper.getMainLooper()).idle();
        // Ten minutes is within the 30-minute gap, so no upload request is sent.
        assertFalse(server.requests().contains(UPLOAD));

        long anHourAgo = System.currentTimeMillis() - 60 * 60_000;
        server.fail("/api/v1/analytics/");
        prefs().putLong("LAST_EVENTS_SYNCED_TIME", anHourAgo);
        // The refresh button makes Home check the stored time again, now an hour old.
        home.findViewById(R.id.refresh_button).performClick();
        waitFor("the upload", () -> server.requests().contains(UPLOAD));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored("LOGIN_SCREEN_SHOWN"));
        assertEquals(anHourAgo, prefs().getLong("LAST_EVENTS_SYNCED_TIME"));
        // The failed upload was sent once and not retried.
        assertEquals(1, Collections.frequency(server.requests(), UPLOAD));
    }
}
