/*
 * A contract for fetching charging stations near a point, as all stations or only slow or only
 * fast ones, reporting progress and results through StationsCallback.
 */
package com.lanbetix.glyddriver.chargingstations;

import com.lanbetix.glyddriver.api.model.ChargingStations;

import java.util.List;

public interface StationsRepository {
    void fetchSlowStations(String latitude, String longitude, StationsCallback callback);

    void fetchFastStations(String latitude, String longitude, StationsCallback callback);

    void fetchAllStations(String latitude, String longitude, StationsCallback callback);

    /**
     * In the implementation, showLoading comes first, then hideLoading, then exactly one of
     * showStations or showError.
     */
    interface StationsCallback {
        void showLoading();

        void showStations(List<ChargingStations> stations);

        void hideLoading();

        void showError(String message);
    }
}
