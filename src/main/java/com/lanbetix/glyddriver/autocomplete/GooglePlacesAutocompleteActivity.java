/*
 * Search screen that lets the user pick a place from autocomplete suggestions and returns the
 * chosen description to the starting activity. onCreate calls registerConnectivityReceiver, which
 * this class overrides to also inflate the layout and wire up the input. A tapped suggestion sets
 * RESULT_OK with its description and finishes the activity, and the leading icon finishes it
 * without a result.
 */
package com.lanbetix.glyddriver.autocomplete;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lanbetix.glyddriver.adapters.PredictionAdapter;
import com.lanbetix.glyddriver.api.model.Prediction;
import com.lanbetix.glyddriver.base.BaseActivity;
import com.lanbetix.glyddriver.binding.SearchToolbarBaseBinding;

import java.util.ArrayList;

import myglyd.mahindra.driver.R;

public class GooglePlacesAutocompleteActivity extends BaseActivity {

    private SearchToolbarBaseBinding binding = null;

    @Override
    protected void registerConnectivityReceiver() {
        super.registerConnectivityReceiver();
        // The layout is inflated here rather than in onCreate, so binding stays null until this
        // method runs. The base call runs first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_autocomplete);

        // initialize the autocomplete adapter
        ArrayList<Prediction> predictionList = new ArrayList<>();
        PredictionAdapter autoCompleteAdapter =
                new PredictionAdapter(getApplicationContext(), predictionList);

        // Threshold 1 starts filtering the dropdown after the first typed character.
        binding.searchInput.setThreshold(1);
        binding.searchInput.setAdapter(autoCompleteAdapter);

        // Set the item click listener
        binding.searchInput.setOnItemClickListener(((adapterView, view, i, l) -> {
            Prediction place = (Prediction) adapterView.getItemAtPosition(i);
            // The caller must read the extra under this exact key. The finish() call right after
            // returns control with RESULT_OK.
            GooglePlacesAutocompleteActivity.this.setResult(RESULT_OK,
                    new Intent().putExtra("result address after places autocomplete",
                            place.getDescription()));
            GooglePlacesAutocompleteActivity.this.finish();
        }));

        Typeface tf = Typeface.createFromAsset(this.getAssets(),
                "fonts/Philosopher-Regular.ttf");
        binding.searchInput.setTypeface(tf);

        // Leading icon on click listener to finish the current activity
        binding.leadingIcon.setOnClickListener(view -> finish());

        // Focus goes to the input so typing lands there at once. Leaving through the leading icon
        // sets no result, so the caller gets RESULT_CANCELED.
        binding.searchInput.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerConnectivityReceiver();
    }

}
