/*
 * Drives HomeActivity against the stubbed server and checks which fragment fills the content area
 * for each driver status, along with the drawer size and the preferences that go with it. Each
 * test seeds the server first (check-ins, a status override, an outage), then signs a driver in,
 * then opens Home and waits out its status request before asserting. That order matters, because
 * seeding after openHome would come too late for the first status fetch.
 */
package com.lanbetix.glyddriver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.checkin.DriverCheckInFragment;
import com.lanbetix.glyddriver.home.trip.ActiveJobFragment;
import com.lanbetix.glyddriver.login.LoginActivity;
import com.lanbetix.glyddriver.lowcharge.LowChargeFragment;
import com.lanbetix.glyddriver.profile.ProfileActivity;
import com.lanbetix.glyddriver.warnings.NetworkErrorFragment;
import com.lanbetix.glyddriver.warnings.SuspendedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import myglyd.mahindra.driver.R;

/** Home asks the server for the driver's status and shows the screen that status calls for. */
@RunWith(RobolectricTestRunner.class)
public class HomeStatusTest extends StubbedAppTest {

    /**
     * Blocks until Home's statusRequestInFlight flag clears, so every assertion sees the screen
     * chosen from the server's reply rather than the state from before it arrived.
     */
    private HomeActivity openHome() {
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the status", () -> !home.statusRequestInFlight);
        return home;
    }

    /**
     * Home places the status-driven screen in R.id.content_layout; this returns null when nothing
     * has been added there.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /**
     * Counts entries through the ListView's adapter; the tests use this count to tell the short
     * menu from the full one.
     */
    private static int drawerItems(HomeActivity home) {
        return ((ListView) home.findViewById(R.id.drawer_menu)).getCount();
    }

    @Test
    public void aDriverOffDutyGetsTheCheckInScreenAndTheShortMenu() {
        signIn(103, "9988776655");
        HomeActivity home = openHome();
        assertTrue(shown(home) instanceof DriverCheckInFragment);
        // Off duty gives two entries; the on-duty test below expects three.
        assertEquals(2, drawerItems(home));
    }

    @Test
    public void aDriverAndVehicleOnDutyGetTheTripScreenAndTheFullMenu() {
        server.checkIn(101, 201);
        signIn(101, "9876543210");
        HomeActivity home = openHome();
        assertTrue(shown(home) instanceof ActiveJobFragment);
        assertEquals(3, drawerItems(home));
        // Both check-in flags must be stored, not just the trip screen shown.
        assertTrue(prefs().getBoolean("DRIVER_CHECKED_IN") && prefs().getBoolean("VEHICLE_CHECKED_IN"));
    }

    @Test
    public void aVehicleThatMustChargeWithoutATripGetsTheLowChargeScreen() {
        server.checkIn(101, 202);
        signIn(101, "9876543210");
        assertTrue(shown(openHome()) instanceof LowChargeFragment);
        assertEquals("15.0", prefs().getString("VEHICLE_CHARGE"));
    }

    @Test
    public void aSuspendedDriverGetsTheSuspendedScreen() {
        signIn(102, "9123456780");
        assertTrue(shown(openHome()) instanceof SuspendedFragment);
    }

    @Test
    public void aLoggedOutDriverIsSentToLoginWithPreferencesCleared() {
        // Overriding the status on the server's record for driver 103 makes Home take the
        // logged-out path.
        server.driver(103).addProperty("status", "LOGGED_OUT");
        signIn(103, "9988776655");
        HomeActivity home = openHome();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // An empty DRIVER_ID shows the preferences were cleared as Login opened.
        assertEquals("", prefs().getString("DRIVER_ID"));
    }

    @Test
    public void withoutTheServerTheNetworkErrorScreenShowsAndItsRetryAsksAgain() {
        signIn(103, "9988776655");
        // The server goes down after sign-in, so only Home's own fetch fails.
        server.setDown(true);
        HomeActivity home = openHome();
        assertTrue(shown(home) instanceof NetworkErrorFragment);

        // The server is back before the retry, so the off-duty driver lands on check-in rather
        // than on the error screen again.
        server.setDown(false);
        shown(home).getView().findViewById(R.id.retry_button).performClick();
        waitFor("the status", () -> shown(home) instanceof DriverCheckInFragment);
    }

    @Test
    public void theDrawerHeaderOpensTheProfile() {
        signIn(103, "9988776655");
        HomeActivity home = openHome();
        home.findViewById(R.id.name_layout).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    }
}
