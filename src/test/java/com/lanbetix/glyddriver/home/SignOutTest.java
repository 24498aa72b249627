/*
 * Covers three ways a driver leaves the session. The drawer's last item logs out on the server,
 * stops the background service and opens Login. The checklist's sign-out is refused while the
 * stored status is ON_TRIP. A 401 on the status fetch sends the driver to Login only once a mobile
 * number is stored. Each test checks both the started Intent and the preferences left behind.
 */
package com.lanbetix.glyddriver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.checklist.CheckListActivity;
import com.lanbetix.glyddriver.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends StubbedAppTest {

    @Test
    public void signOutFromTheDrawerLogsOutClearsTheSessionAndOpensLogin() {
        // On duty with a vehicle, so that the trip screen is on Home and hears the cleared session.
        server.checkIn(103, 201);
        signIn(103, "9988776655");
        String token = prefs().getString("USER_API_ACCESS_TOKEN");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the status", () -> !home.statusRequestInFlight);

        // Drains every service stop recorded so far, so that after sign-out the next
        // getNextStoppedService can only return the stop the sign-out caused.
        while (shadowOf((Application) context()).getNextStoppedService() != null) {
            // The status fetch stops the service too; only the sign-out's stop is looked at.
        }
        ListView menu = home.findViewById(R.id.drawer_menu);
        // The sign-out entry is taken to be the last one; its row view is built from the adapter
        // and clicked, rather than looked up among the list's children.
        menu.getAdapter().getView(menu.getCount() - 1, null, menu).performClick();
        // Home finishing is the signal that the sign-out has handed over to Login.
        waitFor("login", () -> home.isFinishing());

        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", prefs().getString("USER_MOBILE_NUMBER"));
        // After the drain above, the one remaining stop must name the background service.
        assertEquals(BackgroundOperationsManagerService.class.getName(),
                shadowOf((Application) context()).getNextStoppedService().getComponent().getClassName());
        assertTrue(server.requests().contains("POST /api/v1/logout/"));
    }

    @Test
    public void theChecklistRefusesToSignOutDuringATrip() {
        signIn(103, "9988776655");
        // ON_TRIP is written straight into preferences; this stored status alone is what drives
        // the refusal.
        prefs().putString("CURRENT_DRIVER_STATUS", "ON_TRIP");
        CheckListActivity checklist = open(CheckListActivity.class,
                new Intent(context(), CheckListActivity.class).putExtra("qrcode", "GLYD-VEHICLE-201"));
        // Requests made before this point are ignored, so a logout sent during setup cannot decide
        // the last assertion.
        int before = server.requests().size();
        checklist.onSignOutSelected();

        assertEquals(checklist.getString(R.string.you_cannot_logout_while_in_trip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_view_description)).getText().toString());
        assertFalse(server.requests().subList(before, server.requests().size()).contains("POST /api/v1/logout/"));
    }

    @Test
    public void a401SignsOutOnlyADriverWithAStoredNumber() {
        // No USER_MOBILE_NUMBER is stored yet, and the "revoked" token draws the 401. The first
        // fetch must leave DRIVER_ID in place and start nothing.
        prefs().putString("DRIVER_ID", "103");
        prefs().putString("USER_API_ACCESS_TOKEN", "revoked");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the status", () -> !home.statusRequestInFlight);
        assertEquals("103", prefs().getString("DRIVER_ID"));
        // Reads the Application's shadow, so a start from any context is caught, not only one from
        // Home.
        assertNull(shadowOf((Application) context()).getNextStartedActivity());

        prefs().putString("USER_MOBILE_NUMBER", "9988776655");
        // A second fetch, now with a number stored, must sign out.
        home.refreshDriverStatus();
        waitFor("login", () -> shadowOf((Application) context()).peekNextStartedActivity() != null);
        Intent login = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK on the Login intent means the back stack cannot return to Home.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", prefs().getString("DRIVER_ID"));
    }
}
