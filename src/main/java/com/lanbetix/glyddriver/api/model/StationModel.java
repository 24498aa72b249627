/*
 * Describes a station nested in ChargingStations: its UpdatedLocation, a display name, and a flag
 * read from "is_trusted".
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class StationModel {
    @SerializedName("location")
    private UpdatedLocation location;

    @SerializedName("name")
    private String stationName;

    /**
     * Boxed Boolean, so getVerified returns null when the key is missing; unboxing that result
     * into a boolean would throw NullPointerException.
     */
    @SerializedName("is_trusted")
    private Boolean isVerified;

    /**
     * Takes isVerified before stationName, an order that differs from the field declarations.
     */
    public StationModel(UpdatedLocation location, Boolean isVerified, String stationName) {
        this.location = location;
        this.isVerified = isVerified;
        this.stationName = stationName;
    }

    public UpdatedLocation getLocation() {
        return location;
    }

    public String getStationName() {
        return stationName;
    }

    public Boolean getVerified() {
        return isVerified;
    }

    public void setLocation(UpdatedLocation location) {
        this.location = location;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setVerified(Boolean verified) {
        isVerified = verified;
    }
}
