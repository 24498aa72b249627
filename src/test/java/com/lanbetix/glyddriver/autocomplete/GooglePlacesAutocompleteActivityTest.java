/*
 * Opens the place search screen with no intent and types into its input. It waits for suggestions
 * from the stub server, then picks the first one through the input's own item listener. The test
 * then checks that the screen set RESULT_OK with the chosen place's text in the result extra.
 */
package com.lanbetix.glyddriver.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.lanbetix.glyddriver.StubbedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Place search, as the charging stations screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlacesAutocompleteActivityTest extends StubbedAppTest {

    @Test
    public void twoCharactersListTheMatchingPlacesAndPickingOneReturnsIt() {
        signIn(101, "9876543210");
        GooglePlacesAutocompleteActivity search = open(GooglePlacesAutocompleteActivity.class, null);
        AutoCompleteTextView input = find(search.getWindow().getDecorView(), AutoCompleteTextView.class, any -> true);
        // Two setText calls act like typing one letter and then the whole word.
        input.setText("B");
        input.setText("Baner");
        // The adapter fills when the server's reply reaches the main looper, which waitFor pumps.
        waitFor("the places", () -> input.getAdapter().getCount() > 0);
        // One letter asks the server nothing.
        assertEquals(1, server.requests().stream().filter(r -> r.contains("autocomplete")).count());
        // The drop-down is a list over the same adapter; the driver taps its first row.
        ListView dropDown = new ListView(search);
        dropDown.setAdapter(input.getAdapter());
        // Calling the listener directly skips showing the popup; position 0 selects the first
        // suggestion.
        input.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Baner, Pune, Maharashtra",
                shadowOf(search).getResultIntent().getStringExtra("result address after places autocomplete"));
    }
}
