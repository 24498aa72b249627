/*
 * An AutoCompleteTextView adapter fetches Places Autocomplete predictions on each filter pass.
 * Queries are restricted to India and geocode results in English, and use the API key stored in
 * preferences. The filter blocks on the HTTP call, then refills the same list the ArrayAdapter was
 * built on and notifies. Each row shows a prediction's address head and its description, and a
 * picked row becomes its description text in the field.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanbetix.glyddriver.api.model.AutocompleteModel;
import com.lanbetix.glyddriver.api.model.Prediction;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.PlacesService;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import myglyd.mahindra.driver.R;

public class PredictionAdapter extends ArrayAdapter<Prediction> {

    private Context context;
    /**
     * This is the same list reference given to the superclass, so clearing it or adding to it here
     * changes what ArrayAdapter counts and returns.
     */
    private List<Prediction> predictions;

    public PredictionAdapter(Context context, List<Prediction> predictions) {
        super(context, R.layout.autocomplete_item, predictions);
        this.context = context;
        this.predictions = predictions;
    }

    @Override
    public Filter getFilter() {
        // A fresh filter is created on every request, tied to this adapter.
        return new PlacesFilter(this,context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so a new row is inflated for every call.
        View view = LayoutInflater.from(context).inflate(R.layout.autocomplete_item, null);
        if (this.predictions != null && this.predictions.size() > 0) {
            // The position must lie within the list; the size check only guards the empty case.
            Prediction currentPrediction = this.predictions.get(position);

            TextView locDesc = view.findViewById(R.id.location_description);
            CustomTextView locHead = view.findViewById(R.id.location_name);
            // getAddressName() must return non-null for every prediction shown.
            locHead.setText(currentPrediction.getAddressName().getAddressHead());

            locDesc.setText(currentPrediction.getDescription());
        }
        return view;
    }

    private class PlacesFilter extends Filter {

        private PredictionAdapter adapter;
        private Context context;

        public PlacesFilter(PredictionAdapter adapter, Context context) {
            this.adapter = adapter;
            this.context = context;
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // This value replaces the typed text when the user picks a suggestion.
            return ((Prediction) resultValue).getDescription();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = null;
            try {
                // Create a new filter results object
                results = new FilterResults();
                // If the constraint (search string/pattern) is null
                // or shorter than two characters, then
                // we just set the `values` property to an
                // empty ArrayList with count 0
                if (constraint == null || constraint.length() < 2) {
                    results.values = new ArrayList<Prediction>();
                    results.count = 0;
                } else {
                    // execute() blocks until the reply arrives, which is acceptable because Filter
                    // runs performFiltering on its own worker thread.
                    Response<AutocompleteModel> responseCall = RetrofitClients.getMapsClient()
                            .create(PlacesService.class)
                            .getPlaceAutocomplete(constraint.toString(), "country:in", "geocode", "en", AppPreferences.getInstance(context).getString("GOOGLE_API_KEY")).execute();

                    if (responseCall.isSuccessful()) {
                        // A successful reply with a null body throws here, and the catch below
                        // turns that into a null result.
                        results.values = responseCall.body().getPredictions();
                        results.count = responseCall.body().getPredictions().size();
                    } else {
                        results.values = new ArrayList<Prediction>();
                        results.count = 0;
                    }
                }
            } catch (Exception e) {
                // On any exception the result is null. publishResults then leaves the list cleared.
                return null;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Runs on the UI thread, the only one that changes the list. It is refilled in place, so
            // the superclass sees the new contents.
            this.adapter.predictions.clear();
            if (results != null) {
                if (results.values != null)
                    this.adapter.predictions.addAll((List<Prediction>) results.values);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
