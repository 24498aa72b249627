/*
 * Carries only the driver id, sent as "driver_id". An unset id goes out as 0 because the field is
 * a primitive long.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the check-in and check-out requests.
 */
public class DriverCheckInCheckOutRequestModel {

    @SerializedName("driver_id")
    private long driverId;

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }
}
