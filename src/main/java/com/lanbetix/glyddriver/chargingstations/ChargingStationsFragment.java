/*
 * A screen listing charging stations near a place, with a chip filter for all, slow or fast
 * stations. onCreateView builds the binding and the presenter, wires the click handlers, and loads
 * stations for the stored current location. The presenter then reports back through showLoading,
 * showStations, hideLoading and showError, which update the binding. The package-visible fields
 * latitude, longitude and filter are shared with ChipFilterListener and the retry button, so any
 * reload reuses the last chosen place and filter. The host activity is told to suppress resume
 * when attached, and is released again when the view is destroyed.
 */
package com.lanbetix.glyddriver.chargingstations;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.ProgressListener;
import com.lanbetix.glyddriver.adapters.ChargingStationAdapter;
import com.lanbetix.glyddriver.api.model.ChargingStations;
import com.lanbetix.glyddriver.autocomplete.GooglePlacesAutocompleteActivity;
import com.lanbetix.glyddriver.binding.ChargingStationBaseBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.home.HomeActivity;

import java.io.IOException;
import java.util.List;

import myglyd.mahindra.driver.R;

public class ChargingStationsFragment extends Fragment implements ChargingStationsView {

    /**
     * Coordinates are kept as the strings sent in the request. They are null until
     * loadCurrentLocation runs, and are later handed to the list adapter.
     */
    String latitude = null;
    /**
     * "All" matches chip 0, which onCreateView selects. ChipFilterListener replaces this value
     * with "All", "slow" or "fast".
     */
    String filter = "All";
    String longitude = null;
    private ChargingStationsPresenter presenter;
    private ChargingStationBaseBinding binding;
    private ProgressListener host = null;
    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognise the
     * autocomplete result.
     */
    private int placesRequestCode = 1;

    public static ChargingStationsFragment newInstance() {
        return new ChargingStationsFragment();
    }

    /**
     * Undoes suppressResume from onActivityCreated. The cast requires the host to be a
     * HomeActivity.
     */
    private void releaseHost() {
        ((HomeActivity) getActivity()).allowResume();
        if (host != null) {
            host.showTripsTitle();
            host.refreshDriverStatus();
        }
    }

    /**
     * Reads the stored coordinates and address label, then loads stations for them. The request
     * re-reads the same keys, so it uses the same values as the fields.
     */
    private void loadCurrentLocation() {
        latitude = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LATTITUDE");
        longitude = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LONGITUDE");
        binding.driverLocationText.setText(AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_ADDRESS"));
        loadStations(AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LATTITUDE"), AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LONGITUDE"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ProgressListener, or this cast throws
        // ClassCastException.
        host = (ProgressListener) getActivity();
        host.showMessage(getString(R.string.charging_stations));
        // Paired with allowResume in releaseHost, which runs from onDestroyView.
        host.suppressResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. Within this code, only RESULT_OK is handled, so a
        // cancelled search changes nothing.
        if (requestCode == placesRequestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The extra key must match the one the autocomplete activity puts in its
                    // result intent.
                    String addressAfterPlacesAutocomplete = data.getStringExtra("result address after places autocomplete");
                    final Geocoder geocoder = new Geocoder(getActivity());
                    List<Address> addresses = null;
                    // The label changes only with the list and the coordinates. No match leaves all
                    // three on the previous place; an IOException shows the error.
                    try {
                        // Up to 5 matches are requested, but only the first is used.
                        addresses =
                                geocoder.getFromLocationName(addressAfterPlacesAutocomplete, 5);
                        if (addresses != null && addresses.size() >= 1) {
                            Address address =
                                    addresses.get(0);
                            binding.driverLocationText.setText(addressAfterPlacesAutocomplete);
                            // The request is enqueued asynchronously, so the fields set just after
                            // are already in place when showStations reads them for the adapter.
                            loadStations(String.valueOf(address.getLatitude()), String.valueOf(address.getLongitude()));
                            latitude = String.valueOf(address.getLatitude());
                            longitude = String.valueOf(address.getLongitude());
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                        showError(null);
                    }
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before loadCurrentLocation runs at the end of this method,
        // because that call writes the address label.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_charging_stations, container, false);
        // The presenter keeps this fragment as its view and calls back into it.
        presenter = new ChargingStationsPresenterImpl(this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.stationList.setLayoutManager(llm);
        binding.locationTextBox.setOnClickListener(v -> {
            startActivityForResult(new Intent(getActivity(), GooglePlacesAutocompleteActivity.class), placesRequestCode);
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHARGING_STATIONS_SCREEN_CHANGE_LOCATION_BUTTON_CLICKED"));
        });
        binding.tripIcon.setOnClickListener(v -> {
            // Retry repeats the last load with the stored coordinates and the current filter.
            loadStations(latitude, longitude);
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHARGING_STATIONS_SCREEN_RETRY_BUTTON_CLICKED"));
        });
        binding.currentLocationIcon.setOnClickListener(v -> {
            loadCurrentLocation();
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHARGING_STATIONS_SCREEN_CURRENT_LOCATION_BUTTON_CLICKED"));
        });
        binding.backButton.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        // Chip 0 agrees with the initial "All" filter. The chip listener is attached only after
        // the first load has been started.
        binding.chipCloud.setSelectedChip(0);
        loadCurrentLocation();
        binding.chipCloud.setChipListener(new ChipFilterListener(this));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseHost();
    }

    @Override
    public void showError(String message) {
        // In the error state the charging flag is false, and the label shows the message. A null
        // or empty message shows no_internet_connection instead, which is the case for every
        // network failure.
        binding.setCharging(false);
        if (TextUtils.isEmpty(message))
            binding.setLocationText(getString(R.string.no_internet_connection));
        else
            binding.setLocationText(message);
        // The location icon is shown only here and hidden by showStations.
        binding.setLocationIconVisible(true);
    }

    @Override
    public void hideLoading() {
        binding.progressFrame.setVisibility(View.GONE);
    }

    /**
     * Every load goes through here, so the current filter always reaches the presenter, which
     * chooses the endpoint.
     */
    final void loadStations(String latitude, String longitude) {
        presenter.loadStations(latitude, longitude, filter);
    }

    @Override
    public void showStations(List<ChargingStations> stations) {
        // A null or empty list shows no_charging_stations_found. The callbacks already turn an
        // empty list into null.
        if (stations != null && stations.size() != 0) {
            binding.setCharging(true);
            // The adapter receives the fragment's current coordinates, meaning the last place a
            // load was started for.
            ChargingStationAdapter stationAdapter = new ChargingStationAdapter(stations, getActivity(), latitude, longitude);
            binding.stationList.setAdapter(stationAdapter);
        } else {
            binding.setCharging(false);
            binding.setLocationText(getString(R.string.no_charging_stations_found));
        }
        binding.setLocationIconVisible(false);
    }

    @Override
    public void showLoading() {
        // The repository calls this at the start of every fetch. Each callback outcome then hides
        // the progress frame again.
        binding.progressFrame.setVisibility(View.VISIBLE);
    }
}
