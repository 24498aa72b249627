/*
 * Checks that the profile screen shows the driver's name and mobile number, and the vehicle's
 * model and registration, exactly as stored in the preferences before it opens, each in its own
 * TextView.
 */
package com.lanbetix.glyddriver.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanbetix.glyddriver.StubbedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends StubbedAppTest {

    @Test
    public void theProfileShowsWhatSignInAndTheVehicleStored() {
        // All four keys are written before open, so the values are already in place when the
        // screen is created.
        prefs().putString("USER_MOBILE_NUMBER", "9876543210");
        prefs().putString("DRIVER_NAME", "Ravi Kumar");
        prefs().putString("VEHICLE_MODEL", "e2o Plus");
        prefs().putString("VEHICLE_NUMBER", "MH12AB1234");
        ProfileActivity profile = open(ProfileActivity.class, null);

        assertEquals("Ravi Kumar", ((TextView) profile.findViewById(R.id.name_text)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.mobile_text)).getText().toString());
        assertEquals("e2o Plus", ((TextView) profile.findViewById(R.id.model_text)).getText().toString());
        assertEquals("MH12AB1234", ((TextView) profile.findViewById(R.id.registration_text)).getText().toString());
    }
}
