/*
 * Exercises the OTP screen. Each test first requests an OTP from the stubbed server, then opens
 * the screen with the phone number through OtpActivity.createIntent; typing the code or
 * broadcasting it as an SMS signs the driver in. Success is checked through the started
 * HomeActivity intent and the preferences that sign-in stores. A suspended account leads instead
 * to AccountSuspendedActivity, with the support number cleared. The resend test advances the main
 * looper's clock past the resend wait and shows that only the latest OTP is accepted.
 */
package com.lanbetix.glyddriver.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.warnings.AccountSuspendedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class OtpActivityTest extends StubbedAppTest {

    /**
     * Overloads the base class's open with the intent the screen builds itself, so each test
     * starts with the same phone extra the login screen passes.
     */
    private OtpActivity open(String phone) {
        return open(OtpActivity.class, OtpActivity.createIntent(phone, context()));
    }

    /**
     * Waits until any activity is started, then consumes it; unlike the login test's helper, it
     * does not skip intents without a component.
     */
    private static Intent screenAfter(OtpActivity otp) {
        waitFor("the next screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        return shadowOf(otp).getNextStartedActivity();
    }

    @Test
    public void theServersOtpSignsTheDriverInAndOpensHome() throws Exception {
        String otp = requestOtp("9876543210");
        OtpActivity screen = open("9876543210");
        ((EditText) screen.findViewById(R.id.otp_text)).setText(otp);

        Intent home = screenAfter(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK makes home start in a fresh task, so the OTP screen is dropped from the back
        // stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("101", prefs().getString("DRIVER_ID"));
        assertEquals("Ravi Kumar", prefs().getString("DRIVER_NAME"));
        assertEquals("4.6", prefs().getString("DRIVER_RATING"));
        assertEquals("9876543210", prefs().getString("USER_MOBILE_NUMBER"));
        assertEquals("1800200300", prefs().getString("SUPPORT_NUMBER"));
        // Only non-emptiness is checked, because the token's value comes from the stub.
        assertTrue(!prefs().getString("USER_API_ACCESS_TOKEN").isEmpty());
    }

    @Test
    public void aResendAfterThirtySecondsReplacesTheOtp() throws Exception {
        String first = requestOtp("9988776655");
        OtpActivity screen = open("9988776655");
        TextView resend = screen.findViewById(R.id.resend_otp_textView);
        // A click before the wait is over must leave the first OTP in place on the server.
        resend.performClick();
        assertEquals(first, server.otpFor("9988776655"));

        // Thirty-one seconds of looper time pass the thirty-second wait, and full alpha shows the
        // resend link is active again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1.0f, resend.getAlpha(), 0f);
        resend.performClick();
        waitFor("a new OTP", () -> !first.equals(server.otpFor("9988776655")));
        // The timer becoming visible marks that the resend reply was handled, so the entries below
        // are checked against the new OTP.
        waitFor("the resend reply", () -> screen.findViewById(R.id.timer).getVisibility() == android.view.View.VISIBLE);

        int before = server.requests().size();
        ((EditText) screen.findViewById(R.id.otp_text)).setText(first.substring(0, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.requests().size());
        ((EditText) screen.findViewById(R.id.otp_text)).setText(first);
        // The full first OTP is now stale: the server rejects it and no screen is started.
        waitFor("the error", () -> dialogMessage(screen) != null);
        assertEquals("The OTP is incorrect", dialogMessage(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.otp_text)).setText(server.otpFor("9988776655"));
        assertEquals(HomeActivity.class.getName(), screenAfter(screen).getComponent().getClassName());
    }

    @Test
    public void anSmsWithTheOtpFillsItIn() throws Exception {
        String otp = requestOtp("9876543210");
        OtpActivity screen = open("9876543210");
        // Sends the same local broadcast the SMS receiver would, with the OTP under the extra key
        // the screen reads.
        LocalBroadcastManager.getInstance(context()).sendBroadcast(
                new Intent(SmsOtpReceiver.ACTION).putExtra("BUNDLE_EXTRA_SMS_BROADCAST_OTP_NUMBER", otp));
        // Idling delivers the broadcast on the main looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(otp, ((EditText) screen.findViewById(R.id.otp_text)).getText().toString());
        assertEquals(HomeActivity.class.getName(), screenAfter(screen).getComponent().getClassName());
    }

    @Test
    public void aSuspendedDriverLandsOnTheSuspendedScreenWithPreferencesCleared() throws Exception {
        String otp = requestOtp("9123456780");
        prefs().putString("SUPPORT_NUMBER", "1800200300");
        OtpActivity screen = open("9123456780");
        ((EditText) screen.findViewById(R.id.otp_text)).setText(otp);

        Intent suspended = screenAfter(screen);
        assertEquals(AccountSuspendedActivity.class.getName(), suspended.getComponent().getClassName());
        // The empty support number shows the preferences were cleared for the suspended driver.
        assertEquals("", prefs().getString("SUPPORT_NUMBER"));
        // Its only button closes the app.
        AccountSuspendedActivity warning = open(AccountSuspendedActivity.class, suspended);
        warning.findViewById(R.id.exit_button).performClick();
        assertTrue(warning.isFinishing());
        // Also confirms that requestOtp returned a non-empty code for this number.
        assertNotEquals("", otp);
    }
}
