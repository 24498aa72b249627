/*
 * Gives subclasses a shared StubServer, a preference reset before each test, and helpers that open
 * screens, act on views and pump the main looper. Tests open activities through open so that
 * closeScreens can tear them down in reverse order after each test. The waiting helpers advance
 * Robolectric's paused main looper in short steps while also sleeping for real, because replies
 * are produced on server threads and posted back to that looper.
 */
package com.lanbetix.glyddriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.stubs.StubServer;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.BeforeClass;

import myglyd.mahindra.driver.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Base of the tests that run the app against the stub server: one server for the whole run, with
 * the app's hosts pointed at it, and a wait that lets the main looper deliver the replies.
 */
public abstract class StubbedAppTest {

    /**
     * Shared by every test in this sandbox; null until startServer first runs, and reused after
     * that.
     */
    protected static StubServer server;

    /**
     * Controllers in the order they were opened, for closeScreens to tear down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // Retrofit delivers replies on the main thread only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        // Created only once per sandbox, so later test classes reuse the running server.
        if (server == null) {
            server = new StubServer(0);
            server.pointAppAtThisServer();
        }
    }

    /**
     * Each test has a new application, while the app keeps its preferences in a process-wide
     * holder; the server starts each test from its data file. A test in another graphics mode runs
     * in another sandbox with a server of its own, so the app's hosts are pointed at this one again.
     */
    @Before
    public void freshPreferences() throws IOException {
        AppPreferences.getInstance(context(), true);
        server.pointAppAtThisServer();
        server.reset();
    }

    /** Closes what the test opened, so that no screen of it hears the next test's broadcasts. */
    @After
    public void closeScreens() {
        // Reversing in place is fine because JUnit makes a new instance per test, so this list is
        // not used again. The last screen opened is closed first.
        Collections.reverse(opened);
        for (ActivityController<?> screen : opened) {
            // Screens the test already destroyed are skipped, so none is destroyed twice.
            if (!screen.get().isDestroyed()) {
                // Left as the driver leaves it, so replies still on their way find it finishing.
                screen.get().finish();
                // Pausing, stopping and destroying in that order follows the lifecycle the
                // activity would go through.
                screen.pause().stop().destroy();
            }
        }
    }

    /** Opens a screen with the intent the app would give it, and keeps it to close after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible before it is
        // returned, so its views exist when the test gets it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    protected static AppPreferences prefs() {
        return AppPreferences.getInstance(context());
    }

    /** Stores what a signed-in driver has, as the OTP screen and the config fetch leave it. */
    protected static void signIn(long driverId, String mobile) {
        // Keys are the preference names the app reads. The token is the one the server issues for
        // this driver id.
        prefs().putString("DRIVER_ID", String.valueOf(driverId));
        prefs().putString("USER_MOBILE_NUMBER", mobile);
        prefs().putString("USER_API_ACCESS_TOKEN", server.loginToken(driverId));
        prefs().putString("SUPPORT_NUMBER", "1800200300");
        prefs().putBoolean("CHECK_FOR_BANNER", true);
    }

    /** Has the server send an OTP to this number, as the login screen asks it to. */
    protected static String requestOtp(String phone) throws IOException {
        // Posts straight to the server, outside the app, then reads the OTP the server recorded
        // for that phone.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/login/generate-otp/").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The phone is placed into the JSON as it is, so it must not contain quotes.
            out.write(("{\"phone_num\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply; without it the OTP
        // might not be recorded yet when otpFor is called.
        post.getResponseCode();
        return server.otpFor(phone);
    }

    /** The message of the app's error dialog on this screen, or null when none is shown. */
    protected static String dialogMessage(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("common-dialog");
        // A dialog fragment whose view isn't created yet counts as no dialog.
        return dialog == null || dialog.getView() == null ? null
                : ((TextView) dialog.getView().findViewById(R.id.alert_view_description)).getText().toString();
    }

    /** Presses the positive button of the app's dialog on this screen. */
    protected static void confirmDialog(FragmentActivity activity) {
        // Throws NullPointerException when no dialog is shown. The idle that follows runs whatever
        // the click posted.
        activity.getSupportFragmentManager().findFragmentByTag("common-dialog").getView()
                .findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type on screen that matches, or null. */
    protected static <T extends View> T find(View view, Class<T> type, Predicate<T> match) {
        // Pre-order: a view is tested before its children. A hidden view is not returned, but its
        // children are still searched; since isShown needs every ancestor to be visible, they fail
        // too.
        if (type.isInstance(view) && view.isShown() && match.test(type.cast(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Holds the view down for this long, as the driver's finger would. */
    protected static void hold(View view, long millis) {
        // Both events share this down time, and the up event is stamped now plus millis. The
        // looper advances by millis in between, so long-press timers fire before the finger lifts;
        // (1,1) lies inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a seat of the seat screen (0 front, 2 back left, 3 back right) until it is taken. */
    protected static void holdSeat(Activity seats, int position) {
        RecyclerView grid = find(seats.getWindow().getDecorView(), RecyclerView.class, list -> true);
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the
        // position must already be on screen.
        hold(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.seat_image), 1600);
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Wall-clock deadline of 30 s. Each round gives 10 ms of looper time and 10 ms of real
        // sleep so server threads can reply.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs everything already posted once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
