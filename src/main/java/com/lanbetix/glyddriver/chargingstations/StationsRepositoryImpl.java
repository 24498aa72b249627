/*
 * Each fetch calls showLoading, builds ChargingStationService from the authenticated Retrofit
 * client, and enqueues a request for the given point. The matching callback class, created with
 * this repository and the caller's callback, later calls hideLoading and then either showStations
 * or showError. The methods return as soon as the request is enqueued, so results arrive
 * asynchronously.
 */
package com.lanbetix.glyddriver.chargingstations;

import com.lanbetix.glyddriver.api.model.ChargingStations;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.ChargingStationService;

import java.util.List;

import retrofit2.Call;

public class StationsRepositoryImpl implements StationsRepository {

    @Override
    public void fetchSlowStations(String latitude, String longitude, StationsCallback callback) {
        // Called before the request is built, so the progress frame is visible for the whole wait.
        callback.showLoading();
        ChargingStationService service =
                RetrofitClients.getAuthClient().create(ChargingStationService.class);
        // Slow chargers near the given point.
        Call<List<ChargingStations>> call = service.getSlowChargingStations(true, true, latitude, longitude);
        call.enqueue(new SlowStationsCallback(this, callback));
    }

    @Override
    public void fetchFastStations(String latitude, String longitude, StationsCallback callback) {
        callback.showLoading();
        ChargingStationService service =
                RetrofitClients.getAuthClient().create(ChargingStationService.class);
        // Passes the same two true flags as the slow request, and pairs the call with
        // FastStationsCallback.
        Call<List<ChargingStations>> call = service.getFastChargingStations(true, true, latitude, longitude);
        call.enqueue(new FastStationsCallback(this, callback));
    }

    @Override
    public void fetchAllStations(String latitude, String longitude, StationsCallback callback) {
        callback.showLoading();
        ChargingStationService service =
                RetrofitClients.getAuthClient().create(ChargingStationService.class);
        // This endpoint takes a single flag, and its result goes to AllStationsCallback.
        Call<List<ChargingStations>> call = service.getNearbyStations(true, latitude, longitude);
        call.enqueue(new AllStationsCallback(this, callback));
    }
}
