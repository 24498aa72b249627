/*
 * Walks the app through at most MAX_SCREENS activities in one test, taking each activity's next
 * started intent as the next screen to build. Between screens it advances the main looper in small
 * steps and also sleeps for real, so that stub-server replies coming from other threads can land
 * before capture. Screen files are numbered from 1 in the order the screens were reached.
 */
package com.lanbetix.glyddriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as its host runs it: launches the manifest's launcher activity, lets the main
 * looper run, follows each activity the app starts, and for each screen prints its name and the
 * texts it shows and saves it as target/screens/N-Name.png, with the app's hosts pointed at the stub
 * server. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends StubbedAppTest {

    /**
     * Upper bound on screens, so two activities that keep starting each other cannot loop forever.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        // The launcher intent comes from the package manager, as a device would pick it. It is
        // null when the manifest has no launcher activity, and then no screen is captured.
        Intent intent = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            // The class named in the intent's component is built and taken through setup with the
            // intent it was started with, so it sees its extras.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Twenty rounds of 100 ms looper time plus 50 ms real time: 2 s of simulated time and
            // about 1 s of wall time for timers and network replies to settle.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            String name = activity.getClass().getSimpleName();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("SCREEN " + screen + ": " + name + " " + texts);
            // setup has laid out the decor view at the configured qualifiers, so 360x640 dp at
            // xhdpi gives a 720x1280 pixel bitmap. A zero width or height would make createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, screen + "-" + name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Intents without a component (permission requests, dialers) are not screens of the app.
            do {
                // The first started intent that has a component becomes the next screen. If none
                // has one, intent ends as null and the walk stops.
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }

    /**
     * Depth-first in child order, skipping whole hidden subtrees, so the printed list follows the
     * view tree and leaves out empty text views.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
