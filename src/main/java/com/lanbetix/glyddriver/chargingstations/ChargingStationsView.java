/*
 * Screen callbacks: a loading indicator, a station list (null meaning none found), and error text
 * (null meaning no message).
 */
package com.lanbetix.glyddriver.chargingstations;

import com.lanbetix.glyddriver.api.model.ChargingStations;

import java.util.List;

public interface ChargingStationsView {
    void showLoading();

    void showStations(List<ChargingStations> stations);

    void hideLoading();

    void showError(String message);
}
