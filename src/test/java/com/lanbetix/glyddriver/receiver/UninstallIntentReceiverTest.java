/*
 * Sends the broadcast that the manifest's receiver is matched on, with the dev package in the
 * packages extra. A fake running task has the package installer's uninstaller as its top activity.
 * The test then waits for the receiver's closing toast. The toast may arrive after the looper
 * idles, so the test polls the toast count before reading its text.
 */
package com.lanbetix.glyddriver.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The manifest's pre-uninstall hook for the dev build. */
@RunWith(RobolectricTestRunner.class)
public class UninstallIntentReceiverTest {

    @Test
    public void theDevBuildsRestartQueryWatchesForTheUninstaller() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityManager.RunningTaskInfo uninstaller = new ActivityManager.RunningTaskInfo();
        uninstaller.topActivity = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.UninstallerActivity");
        // setTasks makes the activity manager report the uninstaller task as running.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(uninstaller));

        // Robolectric matches manifest receivers by action only, so the system's "package:" data is left out.
        context.sendBroadcast(new Intent("android.intent.action.QUERY_PACKAGE_RESTART")
                .putExtra("android.intent.extra.PACKAGES", new String[]{"com.lanbetix.glyddriver.dev"}));
        shadowOf(Looper.getMainLooper()).idle();
        // Polls at most 100 times at 50 ms, about five seconds, and stops at the first toast
        // shown.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("Done with preuninstallation tasks... Exiting Now", ShadowToast.getTextOfLatestToast());
    }
}
