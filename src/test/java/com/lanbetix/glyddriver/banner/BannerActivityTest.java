/*
 * Drives Home for a driver with no trip until it starts the banner screen, then opens that screen
 * from the captured intent to check paging, the skip and close buttons, and the once-a-day rule.
 * The day is tracked by the stored LAST_BANNER_FETCHED_DATE preference, and the server's request
 * log shows that three openings fetch the banners only twice.
 */
package com.lanbetix.glyddriver.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import myglyd.mahindra.driver.R;

/** The banners Home opens once a day when the driver has no trip. */
@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest extends StubbedAppTest {

    @Test
    public void homeWithoutATripShowsTheCitysBannersOnceADay() {
        server.checkIn(101, 201);
        signIn(101, "9876543210");
        HomeActivity home = open(HomeActivity.class, null);
        // Home starts the banner screen later, so the test polls with peek; peek leaves the intent
        // queued for the getNextStartedActivity call below.
        waitFor("the banner screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent banners = shadowOf(home).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), banners.getComponent().getClassName());

        BannerActivity screen = open(BannerActivity.class, banners);
        ViewGroup dots = screen.findViewById(R.id.indicator_container);
        // Pune has two banners.
        waitFor("the banners", () -> dots.getChildCount() == 2);
        // Each banner has its page.
        ViewPager pages = screen.findViewById(R.id.container);
        // Moving to page 1 posts work to the main looper, and idling it lets the pager settle
        // before its current item and page text are read.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(find(pages, TextView.class, text -> text.getText().toString().equals("New charging hub in Baner")));
        screen.findViewById(R.id.intro_btn_skip).performClick();
        assertTrue(screen.isFinishing());
        // Clearing the stored date makes the next opening look like a new day, so the screen
        // fetches and shows the two banners again.
        prefs().putString("LAST_BANNER_FETCHED_DATE", "");
        BannerActivity tomorrow = open(BannerActivity.class, banners);
        waitFor("the banners again", () -> ((ViewGroup) tomorrow.findViewById(R.id.indicator_container)).getChildCount() == 2);
        tomorrow.findViewById(R.id.close_button).performClick();
        assertTrue(tomorrow.isFinishing());

        // The same day, the screen closes without asking again.
        BannerActivity again = open(BannerActivity.class, banners);
        // The third opening finishes right away, because the date stored by the second opening is
        // still today.
        assertTrue(again.isFinishing());
        // A count of 2 proves that the same-day opening made no banner request.
        assertEquals(2, Collections.frequency(server.requests(), "GET /api/v1/banners/driver/"));
    }
}
