package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.ChargingStations;

import h.b_2;
import h.b.e_2;
import h.b.q;

import java.util.List;

/**
 * All three methods use the same path and differ only in which flags they send, so the filter
 * comes from those flags alone. Coordinates are strings, so the caller sets their format and
 * precision.
 */
public interface ChargingStationService {
    @e_2("/api/v1/charging/station-details/")
    b_2<List<ChargingStations>> getSlowChargingStations(@q("is_slow_charging") Boolean bool,
                                                        @q("is_nearby") Boolean nearby,
                                                        @q("latitude") String latitude,
                                                        @q("longitude") String longitude);

    @e_2("/api/v1/charging/station-details/")
    b_2<List<ChargingStations>> getNearbyStations(@q("is_nearby") Boolean nearby,
                                                  @q("latitude") String latitude,
                                                  @q("longitude") String longitude);

    @e_2("/api/v1/charging/station-details/")
    b_2<List<ChargingStations>> getFastChargingStations(@q("is_fast_charging") Boolean bool,
                                                        @q("is_nearby") Boolean nearby,
                                                        @q("latitude") String latitude,
                                                        @q("longitude") String longitude);
}
