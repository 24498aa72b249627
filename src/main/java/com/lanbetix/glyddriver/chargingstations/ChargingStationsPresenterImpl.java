/*
 * Chooses one of three repository fetches from the filter string and relays every repository
 * callback to the view, skipping the call when the view is null. It passes itself as the
 * StationsCallback, so results flow from the repository through the Retrofit callback classes into
 * this object and then to the view.
 */
package com.lanbetix.glyddriver.chargingstations;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ChargingStations;

import java.util.List;

public class ChargingStationsPresenterImpl implements ChargingStationsPresenter,
        StationsRepository.StationsCallback {

    ChargingStationsView view;
    StationsRepository repository;

    public ChargingStationsPresenterImpl(ChargingStationsView view) {
        this.view = view;
        // Each presenter creates its own repository, so every fetch uses a new service built from
        // the authenticated client.
        repository = new StationsRepositoryImpl();
    }

    @Override
    public void loadStations(String latitude, String longitude, String filter) {
        if (view != null) {
            // A null or empty filter falls back to all stations. Matching is case-sensitive, so
            // the strings must be exactly those ChipFilterListener sets.
            if (!TextUtils.isEmpty(filter)) {
                // Unknown filter values load nothing
                switch (filter) {
                    case "All":
                        repository.fetchAllStations(latitude, longitude, this);
                        break;
                    case "slow":
                        repository.fetchSlowStations(latitude, longitude, this);
                        break;
                    case "fast":
                        repository.fetchFastStations(latitude, longitude, this);
                        break;
                }
            } else {
                repository.fetchAllStations(latitude, longitude, this);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showError(String message) {
        if (view != null) {
            view.showError(message);
        }
    }

    @Override
    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void showStations(List<ChargingStations> stations) {
        if (view != null){
            view.showStations(stations);
        }
    }
}
