/*
 * Gson-mapped location record that keeps coordinates, address and creation time as strings and the
 * id and accuracy as boxed numbers, with plain accessors and no checks. Nothing here keeps
 * lat_long consistent with latitude and longitude.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

public class LocationModel {
    @SerializedName("lat_long")
    private String latLong;

    @SerializedName("address")
    private String address;

    /**
     * Latitude and longitude are strings; callers must parse them before any arithmetic.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("created_on")
    private String createdOn;

    /**
     * Null when the key is absent; unboxing it to long would throw NullPointerException.
     */
    @SerializedName("id")
    private Long id;

    /**
     * The key is spelled "locationAccuracy" in camel case, unlike the other snake_case keys; it is
     * null when absent.
     */
    @SerializedName("locationAccuracy")
    private Float locationAccuracy;

    public String getLatLong() {
        return latLong;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }
}
