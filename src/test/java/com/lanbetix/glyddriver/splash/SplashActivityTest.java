/*
 * Drives SplashActivity under Robolectric through four start-up outcomes. With no stored driver
 * id, it goes straight to login. A higher current version on the server shows a blocking update
 * dialog. A server that cuts requests off shows a retry button. A reachable server leads to login
 * after the version and config calls. The last three tests use the base class's server, so what
 * one test changes on it must be undone for the tests that follow.
 */
package com.lanbetix.glyddriver.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends StubbedAppTest {

    @Test
    public void withoutDriverIdSplashOpensLoginWithItsMobileNumberField() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the paused main looper's clock by 500 ms so messages posted within that time
        // run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Starting LoginActivity from the very intent the splash sent checks that the intent is
        // enough to bring up its mobile number field.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.mobile_number_text));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThatCantBeDismissed() {
        signIn(101, "9876543210");
        // The finally block puts the version back to 1, or every later splash in the run would
        // stop at this dialog.
        server.setCurrentVersion(2);
        try {
            SplashActivity splash = open(SplashActivity.class, null);
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_button));
            // While the dialog is up, the splash must not move on to any other screen.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.setCurrentVersion(1);
        }
    }

    @Test
    public void withTheServerDownRetryShowsAndGoesOnOnceItAnswers() {
        signIn(101, "9876543210");
        server.setDown(true);
        SplashActivity splash = open(SplashActivity.class, null);
        waitFor("the retry button", () -> splash.binding.actionButton.getVisibility() == View.VISIBLE);

        // The server comes back before the click, so the retry's requests get answers and the flow
        // can reach login.
        server.setDown(false);
        splash.binding.actionButton.performClick();
        // Makes data binding apply the hidden state now rather than on its next frame, so the
        // check below sees it.
        splash.binding.executePendingBindings();
        assertEquals(View.GONE, splash.binding.actionButton.getVisibility());
        waitFor("login", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withDriverIdSplashChecksVersionStoresConfigAndOpensLogin() {
        signIn(101, "9876543210");
        // Counting first means the check below looks only at requests made after signIn, by this
        // splash.
        int before = server.requests().size();
        SplashActivity splash = open(SplashActivity.class, null);

        waitFor("login", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.requests().subList(before, server.requests().size()).containsAll(
                java.util.List.of("GET /api/v1/driver/version/current", "GET /api/v1/driver/config")));
        // These values come from the served config; the air distance is stored as an int, while
        // the validity stays a string.
        assertEquals("1800200300", prefs().getString("SUPPORT_NUMBER"));
        assertEquals(200, prefs().getInt("AIR_DISTANCE_IN_METRE"));
        assertEquals("60", prefs().getString("CALL_MASKING_VALIDITY"));
    }
}
