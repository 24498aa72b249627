/*
 * Inflates every XML file in the project's layout folder by resource name, under the app theme, so
 * that theme attributes the layouts use can resolve. It reads the source tree relative to the
 * working directory, so it must run from the module directory.
 */
package com.lanbetix.glyddriver;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import myglyd.mahindra.driver.R;

/** Every screen, dialog and list row the app inflates finds its views' resources. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutOfTheAppInflatesUnderItsTheme() {
        Context app = ApplicationProvider.getApplicationContext();
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        // listFiles returns null when the folder is missing, so the loop throws
        // NullPointerException rather than passing on no layouts.
        for (File layout : new File("src/main/res/layout").listFiles()) {
            String name = layout.getName().replace(".xml", "");
            // A file with no matching resource gives id 0, and inflating id 0 throws, which fails
            // the test.
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            // The FrameLayout parent supplies layout params for the root without attaching it.
            assertNotNull(name, LayoutInflater.from(themed).inflate(id, new FrameLayout(themed), false));
        }
    }
}
