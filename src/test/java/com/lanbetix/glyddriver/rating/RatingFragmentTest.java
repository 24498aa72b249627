/*
 * Reaches the rating screen through HomeActivity. ratingOf sets up a completed trip on the stub
 * server, a checked-in driver and the ON_RATING status, opens home, and returns the
 * RatingFragment's view once it is attached. Stars are set on the RatingBar, and the first
 * CustomButton found submits. Four stars or more post at once; below four a ChipCloud reason must
 * be picked, and the first reason also needs a seated commuter ticked. The stub server's ratings,
 * the trip status and an injected failure show what was posted and whether the trip was cleared or
 * kept.
 */
package com.lanbetix.glyddriver.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.lanbetix.glyddriver.customwidgets.CustomButton;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.customwidgets.chips.ChipCloud;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.lowcharge.LowChargeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import myglyd.mahindra.driver.R;

/** The rating screen Home reopens after the last drop of the trip. */
@RunWith(RobolectricTestRunner.class)
public class RatingFragmentTest extends StubbedAppTest {

    /** Trip 502 completed with this vehicle, and Home showing its rating. */
    private View ratingOf(long vehicle) {
        // The vehicle is a parameter because the low-charge test uses vehicle 202 and the others
        // use 201.
        server.checkIn(101, vehicle);
        server.assignTrip(502, 101);
        server.trip(502).status = "completed";
        // Both the server's driver status and the local driver status are set before home opens on
        // the rating.
        server.driver(101).addProperty("status", "CHECKED_IN");
        signIn(101, "9876543210");
        prefs().putString("CURRENT_TRIP_ID", "502");
        prefs().putString("CURRENT_DRIVER_STATUS", "ON_RATING");
        HomeActivity home = open(HomeActivity.class, null);
        // The fragment is attached after open returns, so the test waits for it before taking its
        // view.
        waitFor("the rating screen", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RatingFragment));
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RatingFragment).findFirst().get().getView();
    }

    @Test
    public void fourStarsAndMoreAreSubmittedWithoutAReasonAndClearTheTrip() {
        View rating = ratingOf(201);
        find(rating, RatingBar.class, any -> true).setRating(5);
        find(rating, CustomButton.class, any -> true).performClick();
        waitFor("the rating", () -> server.ratings().size() == 1);
        // An empty CURRENT_TRIP_ID shows the trip was cleared after the rating was accepted.
        waitFor("the cleared trip", () -> prefs().getString("CURRENT_TRIP_ID").isEmpty());
        JsonObject sent = server.ratings().get(0);
        assertEquals(5, sent.get("stars").getAsInt());
        assertEquals("rated", server.trip(502).status);
    }

    @Test
    public void belowFourStarsAReasonIsNeededAndALowVehicleGoesToCharge() {
        View rating = ratingOf(202);
        find(rating, RatingBar.class, any -> true).setRating(3);
        find(rating, CustomButton.class, any -> true).performClick();
        // At three stars with no reason chosen, the click posts nothing.
        assertTrue(server.ratings().isEmpty());

        // Idling lets the reason chips appear before the second chip is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ChipCloud chips = find(rating, ChipCloud.class, any -> true);
        chips.getChildAt(1).performClick();
        find(rating, CustomButton.class, any -> true).performClick();
        waitFor("the rating", () -> server.ratings().size() == 1);
        // The reason is sent as a JSON array whose first entry is the chip's text.
        assertEquals("Late pick-up", server.ratings().get(0).get("reason").getAsJsonArray().get(0).getAsString());
        HomeActivity home = (HomeActivity) rating.getContext();
        waitFor("the low-charge screen", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LowChargeFragment));
        // The low vehicle's charge is stored as the string 15.0.
        assertEquals("15.0", prefs().getString("VEHICLE_CHARGE"));
    }

    @Test
    public void theFirstReasonListsTheSeatedCommutersAndNeedsOneTicked() {
        // The seat screen stores each seated commuter this way.
        SeatPositionAddOn pooja = new SeatPositionAddOn();
        pooja.setCommuterId("303");
        pooja.setCommuterName("Pooja Kulkarni");
        pooja.setSeatPosition("FRONT");
        pooja.setTripId("502");
        SSMSApplication.getDbHelper().saveTrip(pooja);
        View rating = ratingOf(201);
        find(rating, RatingBar.class, any -> true).setRating(2);
        shadowOf(Looper.getMainLooper()).idle();
        find(rating, ChipCloud.class, any -> true).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(rating, TextView.class, name -> name.getText().toString().equals("Pooja Kulkarni")) != null);
        find(rating, CustomButton.class, any -> true).performClick();
        // With no commuter ticked, the submit still posts nothing.
        assertTrue(server.ratings().isEmpty());

        find(rating, CheckBox.class, box -> box.getId() == R.id.customer_check_box).setChecked(true);
        find(rating, CustomButton.class, any -> true).performClick();
        waitFor("the rating", () -> server.ratings().size() == 1);
        assertEquals("Passenger behaviour", server.ratings().get(0).get("reason").getAsJsonArray().get(0).getAsString());
    }

    @Test
    public void aServerErrorShowsItsMessageAndKeepsTheTrip() {
        View rating = ratingOf(201);
        // The failure is set after the screen is open, so only the rating post fails.
        server.fail("/api/v1/rating/");
        find(rating, RatingBar.class, any -> true).setRating(5);
        find(rating, CustomButton.class, any -> true).performClick();
        HomeActivity home = (HomeActivity) rating.getContext();
        waitFor("the error", () -> "Server error".equals(dialogMessage(home)));
        // On error the trip id is kept, unlike the success path, which empties it.
        assertEquals("502", prefs().getString("CURRENT_TRIP_ID"));
    }
}
