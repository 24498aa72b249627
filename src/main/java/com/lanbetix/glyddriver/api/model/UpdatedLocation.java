/*
 * Every coordinate and place field is a String, so callers turn numbers into text before setting
 * them. Only latitude and longitude have getters; Gson alone reads the other fields after they are
 * set.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's location as sent with trip, checklist and station requests.
 */
public class UpdatedLocation {

    @SerializedName("address")
    private String address;

    /**
     * The Java name is spelled lattitude while the JSON key is "latitude". Rename the field only
     * together with its getter and setter.
     */
    @SerializedName("latitude")
    private String lattitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("state")
    private String state;

    @SerializedName("region")
    private String region;

    public String getLattitude() {
        return lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
