/*
 * Describes a charging offer as Gson maps it from JSON: a price per unit, a mode string kept in
 * type, and a nested StationModel.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class ChargingStations {
    @SerializedName("id")
    private int id;

    @SerializedName("price_per_unit")
    private float perUnit;

    @SerializedName("mode")
    private String type;

    @SerializedName("station")
    private StationModel station;

    /**
     * Sets every field except id, which stays 0 on objects built here until setId is called.
     */
    public ChargingStations(float perUnit, String type, StationModel station) {
        this.perUnit = perUnit;
        this.type = type;
        this.station = station;
    }

    public int getId() {
        return id;
    }

    public float getPerUnit() {
        return perUnit;
    }

    public StationModel getStation() {
        return station;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPerUnit(float perUnit) {
        this.perUnit = perUnit;
    }

    public void setStation(StationModel station) {
        this.station = station;
    }

    public void setType(String type) {
        this.type = type;
    }
}
