/*
 * Lets the view request stations near a point, narrowed by a filter string.
 */
package com.lanbetix.glyddriver.chargingstations;

public interface ChargingStationsPresenter {
    void loadStations(String latitude, String longitude, String filter);
}
