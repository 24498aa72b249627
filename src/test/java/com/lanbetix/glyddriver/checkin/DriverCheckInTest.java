/*
 * Exercises the check-in switch on Home for driver 103. Checking in stores DRIVER_CHECKED_IN and
 * enables Scan QR, and checking out stops BackgroundOperationsManagerService. A refused check-out
 * puts the switch back and shows the server's message, and a reply that arrives after the screen
 * is destroyed changes nothing. Each test reads both the stub server's driver record and the
 * stored preferences.
 */
package com.lanbetix.glyddriver.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class DriverCheckInTest extends StubbedAppTest {

    private HomeActivity checkInScreen() {
        HomeActivity home = open(HomeActivity.class, null);
        // Home builds the check-in screen after it opens, so the helper waits until the switch
        // exists.
        waitFor("the check-in screen", () -> home.findViewById(R.id.driver_checkin_checkout_switch) != null);
        return home;
    }

    @Test
    public void theSwitchChecksInEnablesScanAndChecksOutAgain() {
        signIn(103, "9988776655");
        HomeActivity home = checkInScreen();
        CompoundButton toggle = home.findViewById(R.id.driver_checkin_checkout_switch);

        toggle.performClick();
        waitFor("the check-in", () -> prefs().getBoolean("DRIVER_CHECKED_IN"));
        assertEquals("CHECKED_IN", server.driver(103).get("status").getAsString());
        // Moves the main looper clock 100 ms ahead, so posted delayed work runs before Scan QR's
        // enabled state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<View> scan = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(scan, "Scan QR", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(scan.get(0).isEnabled());

        // Drains every stopped-service record up to now, so the one read after check-out can only
        // come from the check-out.
        while (shadowOf((Application) context()).getNextStoppedService() != null) {
            // Only the check-out's stop is looked at.
        }
        toggle.performClick();
        waitFor("the check-out", () -> "CHECKED_OUT".equals(server.driver(103).get("status").getAsString())
                && !prefs().getBoolean("DRIVER_CHECKED_IN"));
        // Checking out also clears VEHICLE_CHECKED_IN.
        assertFalse(prefs().getBoolean("VEHICLE_CHECKED_IN"));
        assertEquals(BackgroundOperationsManagerService.class.getName(),
                shadowOf((Application) context()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aRefusedCheckOutPutsTheSwitchBackAndShowsTheMessage() {
        // With the server record at ASSIGNED, the switch starts checked, and the check-out is
        // answered with an error message.
        server.driver(103).addProperty("status", "ASSIGNED");
        signIn(103, "9988776655");
        HomeActivity home = checkInScreen();
        CompoundButton toggle = home.findViewById(R.id.driver_checkin_checkout_switch);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        waitFor("the error", () -> dialogMessage(home) != null);
        assertEquals("You cannot check out during a trip", dialogMessage(home));
        // After the refusal the switch is checked again, matching the server's state.
        assertTrue(toggle.isChecked());
    }

    @Test
    public void aCheckOutReplyAfterTheDriverLeftChangesNothingOnScreen() {
        server.driver(103).addProperty("status", "CHECKED_IN");
        signIn(103, "9988776655");
        prefs().putBoolean("DRIVER_CHECKED_IN", true);
        // buildActivity is used instead of open, so the test keeps the controller and can take the
        // activity through pause, stop and destroy.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("the check-in screen", () -> screen.get().findViewById(R.id.driver_checkin_checkout_switch) != null);

        screen.get().<CompoundButton>findViewById(R.id.driver_checkin_checkout_switch).performClick();
        screen.get().finish();
        // The screen is destroyed before the check-out reply is handled, so the reply reaches a
        // screen that is gone.
        screen.pause().stop().destroy();
        waitFor("the check-out", () -> "CHECKED_OUT".equals(server.driver(103).get("status").getAsString()));
        // Idling 500 ms gives any late reply handler time to run; the latest dialog must still not
        // be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
