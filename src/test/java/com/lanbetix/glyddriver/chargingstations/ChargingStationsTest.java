/*
 * Covers the charging-station list, reached from the drawer's first entry by a checked-in driver,
 * or from the low-charge screen that Home shows for vehicle 202. Helpers find views by type and
 * exact text in the window tree. shownStations reads the list's item count, so polls can wait on
 * it. The tests cover searching a place and returning to the driver, retrying after a server
 * failure, the refusal during trip 501, filtering by chip, a row's price, time and distance, and
 * its navigation intent.
 */
package com.lanbetix.glyddriver.chargingstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.DeviceGeocoder;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.autocomplete.GooglePlacesAutocompleteActivity;
import com.lanbetix.glyddriver.customwidgets.chips.ChipCloud;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.lowcharge.LowChargeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import myglyd.mahindra.driver.R;

/** Low charge on Home, and the charging stations it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ChargingStationsTest extends StubbedAppTest {

    /**
     * Returns the first TextView whose text matches exactly; the polls below treat a null result
     * as the text being absent.
     */
    private static TextView text(View view, String text) {
        return find(view, TextView.class, shown -> shown.getText().toString().equals(text));
    }

    /**
     * The -1 keeps "no list or adapter yet" apart from an empty list, so a poll for more than zero
     * keeps waiting until an adapter is set.
     */
    private static int shownStations(HomeActivity home) {
        RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class, any -> true);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Opens the stations from the drawer, as a checked-in driver with a charged vehicle does. */
    private HomeActivity stationsFromTheDrawer() {
        server.checkIn(101, 201);
        signIn(101, "9876543210");
        // A stored position is put in place before Home opens, so the first load centres on it.
        prefs().putString("USER_CURRENT_LATTITUDE", "18.5204");
        prefs().putString("USER_CURRENT_LONGITUDE", "73.8567");
        HomeActivity home = open(HomeActivity.class, null);
        ListView drawer = home.findViewById(R.id.drawer_menu);
        // Waits until the drawer holds all three entries, so the row clicked next comes from the
        // full menu.
        waitFor("the full drawer", () -> drawer.getAdapter().getCount() == 3);
        // getView builds row 0 straight from the adapter and clicks it, so the ListView needs no
        // layout.
        drawer.getAdapter().getView(0, null, drawer).performClick();
        waitFor("the stations", () -> shownStations(home) > 0);
        return home;
    }

    /**
     * Runs with DeviceGeocoder installed as a Robolectric shadow, which the address lookups in
     * this test depend on.
     */
    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void stationsReloadAroundASearchedPlaceAndAroundTheDriverAgain() {
        HomeActivity home = stationsFromTheDrawer();
        // Around the stored driver position the server returns three stations.
        assertEquals(3, shownStations(home));

        home.findViewById(R.id.location_text_box).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(GooglePlacesAutocompleteActivity.class.getName(), search.getComponent().getClassName());
        // receiveResult answers the autocomplete request with the chosen address under the extra
        // key that this flow reads.
        shadowOf(home).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("result address after places autocomplete", "Andheri East, Mumbai, Maharashtra"));
        // Once that address resolves, the list shrinks to the single station near it.
        waitFor("Andheri's station", () -> shownStations(home) == 1);
        assertEquals("Andheri East, Mumbai, Maharashtra", ((TextView) home.findViewById(R.id.driver_location_text)).getText().toString());

        // A place the geocoder can't find leaves the label with the list it belongs to.
        home.findViewById(R.id.location_text_box).performClick();
        search = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("result address after places autocomplete", "Nowhere Lane"));
        // The label still shows the last address that resolved, not "Nowhere Lane".
        assertEquals("Andheri East, Mumbai, Maharashtra", ((TextView) home.findViewById(R.id.driver_location_text)).getText().toString());

        home.findViewById(R.id.current_location_icon).performClick();
        // The current-location icon reloads around the stored driver position, which brings back
        // all three stations.
        waitFor("the stations around the driver", () -> shownStations(home) == 3);
    }

    @Test
    public void aFailedLoadOffersARetryThatAsksAgain() {
        HomeActivity home = stationsFromTheDrawer();
        // Charging requests now fail, so the reload shows "Server error"; the fail(null) below
        // clears the failure again.
        server.fail("/api/v1/charging");
        home.findViewById(R.id.current_location_icon).performClick();
        waitFor("the error", () -> text(home.getWindow().getDecorView(), "Server error") != null);
        View stations = home.getSupportFragmentManager().findFragmentByTag("ChargingStationsFragment").getView();
        // The retry control is taken as the first ImageView without an id inside the stations
        // fragment's view.
        ImageView retry = find(stations, ImageView.class, icon -> icon.getId() == View.NO_ID);

        server.fail(null);
        retry.performClick();
        // Both conditions are polled together, so the error must disappear and the list must
        // refill before the test ends.
        waitFor("the stations again", () -> text(home.getWindow().getDecorView(), "Server error") == null && shownStations(home) == 3);
    }

    @Test
    public void theDrawerRefusesTheStationsDuringATrip() {
        server.checkIn(101, 201);
        server.assignTrip(501, 101);
        signIn(101, "9876543210");
        HomeActivity home = open(HomeActivity.class, null);
        // Waiting for CURRENT_TRIP_ID makes sure Home knows about trip 501 before the drawer is
        // tapped.
        waitFor("the trip", () -> "501".equals(prefs().getString("CURRENT_TRIP_ID")));
        ListView drawer = home.findViewById(R.id.drawer_menu);
        drawer.getAdapter().getView(0, null, drawer).performClick();
        // The refusal shows only as a toast, and no stations fragment is added.
        assertEquals(home.getString(R.string.you_cannot_navigate_to_charging_stations_while_pn_trip), ShadowToast.getTextOfLatestToast());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("ChargingStationsFragment") == null);
    }

    @Test
    public void aLowVehicleLeadsToTheNearbyStationsFilteredAndNavigable() {
        // Vehicle 202 makes Home show the low-charge screen, whose description is expected to read
        // a charge of "15.0".
        server.checkIn(101, 202);
        signIn(101, "9876543210");
        prefs().putString("USER_CURRENT_LATTITUDE", "18.5204");
        prefs().putString("USER_CURRENT_LONGITUDE", "73.8567");
        HomeActivity home = open(HomeActivity.class, null);
        // Searches all fragments by type, because the low-charge fragment is not looked up by tag
        // or id here.
        waitFor("the low-charge screen", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LowChargeFragment));
        assertTrue(text(home.getWindow().getDecorView(), home.getString(R.string.charge_low_description, "15.0")) != null);

        text(home.getWindow().getDecorView(), home.getString(R.string.show_nearest_charging_stations)).performClick();
        waitFor("the stations", () -> shownStations(home) > 0);
        // Mumbai's station is beyond the nearby radius.
        assertEquals(3, shownStations(home));

        // The third chip in the cloud filters to the fast stations, which leaves one.
        find(home.getWindow().getDecorView(), ChipCloud.class, any -> true).getChildAt(2).performClick();
        waitFor("the fast stations", () -> shownStations(home) == 1);

        RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class, any -> true);
        list.measure(0, 0);
        // Measuring by hand and laying out in a 1000 by 2000 box gives position 0 a view holder to
        // read.
        list.layout(0, 0, 1000, 2000);
        View fast = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("₹ 12.0 per unit", ((TextView) fast.findViewById(R.id.price_per_unit)).getText().toString());
        // Travel time and distance fill in after the row is bound, so the test waits on the
        // distance text before it reads both.
        waitFor("the travel time and distance", () -> !((TextView) fast.findViewById(R.id.distance_from_driver)).getText().toString().isEmpty());
        assertEquals("18 mins", ((TextView) fast.findViewById(R.id.time_to_reach_station)).getText().toString());
        assertEquals("9.201 km", ((TextView) fast.findViewById(R.id.distance_from_driver)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_started_card_view).performClick();
        // Tapping the card starts a google.navigation intent at the station's coordinates.
        assertEquals("google.navigation:q=18.5597,73.7799", shadowOf(home).getNextStartedActivity().getData().toString());
    }

    @Test
    public void lowChargeRefreshAsksTheStatusAgainAndBackClosesHome() {
        server.checkIn(101, 202);
        signIn(101, "9876543210");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor("the low-charge screen", () -> home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof LowChargeFragment);
        home.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView().findViewById(R.id.refresh_button).performClick();
        // A count of 2 means the refresh sent a second status request after the one Home made when
        // it opened.
        waitFor("the status again", () -> Collections.frequency(server.requests(), "GET /api/v1/driver/101/status") == 2);

        // The content area is polled again until it holds a LowChargeFragment, before back is
        // pressed.
        waitFor("the low-charge screen again", () -> home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof LowChargeFragment);
        home.onBackPressed();
        // Back from the low-charge screen finishes Home.
        assertTrue(home.isFinishing());
    }
}
