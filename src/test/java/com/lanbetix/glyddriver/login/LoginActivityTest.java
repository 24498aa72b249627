/*
 * Drives the login screen under Robolectric against the stubbed server from StubbedAppTest. A test
 * types a number, then waits on the OTPs and requests the server recorded, or on the error dialog,
 * and reads the activities the screen started. nextScreen skips started intents that name no
 * component, so implicit intents never count as the next screen. A stored sign-in makes the screen
 * go to home with no typing, and the support link places a call to the stored support number.
 */
package com.lanbetix.glyddriver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.otp.OtpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StubbedAppTest {

    /**
     * Drains the shadow's started-activity queue until an intent names a component, and returns
     * null once the queue is empty. Each call consumes what it skips, so a later call sees only
     * intents started after it.
     */
    private static Intent nextScreen(LoginActivity login) {
        Intent next;
        do {
            next = shadowOf(login).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void knownNumberGetsAnOtpAndOpensTheOtpScreen() {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.mobile_number_text)).setText("9123456780");

        // Both conditions are needed, because the started activity alone could appear before the
        // server has recorded the OTP request for this number.
        waitFor("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null
                && server.otpFor("9123456780") != null);
        Intent next = nextScreen(login);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9123456780", next.getStringExtra("INTENT_EXTRA_PHONE_NUMBER"));
    }

    @Test
    public void unknownNumberShowsTheServerMessageAndShortNumbersSendNothing() {
        LoginActivity login = open(LoginActivity.class, null);
        EditText number = login.findViewById(R.id.mobile_number_text);
        int before = server.requests().size();
        // A five-digit number keeps the button disabled and sends nothing; the request count taken
        // just before proves it.
        number.setText("98765");
        assertFalse(login.findViewById(R.id.next_button).isEnabled());
        assertEquals(before, server.requests().size());

        number.setText("9000000099");
        waitFor("the error dialog", () -> dialogMessage(login) != null);
        assertEquals("This mobile number is not registered with us", dialogMessage(login));
        assertNull(nextScreen(login));
    }

    @Test
    public void storedMobileNumberGoesStraightHome() {
        signIn(101, "9876543210");
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void unableToLoginCallsSupport() {
        prefs().putString("SUPPORT_NUMBER", "1800200300");
        // CALL_PHONE is granted before the screen opens, so the click can start an ACTION_CALL
        // intent directly.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.unable_to_login).performClick();

        Intent call = shadowOf(login).getNextStartedActivity();
        // Other intents may be queued first, so the loop skips ahead to the first ACTION_CALL.
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(call);
        assertEquals("tel:1800200300", call.getDataString());
    }
}
