/*
 * Read-only Gson model of the driver's status, city and rating, filled from the JSON keys of the
 * same names.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver as the server reports it.
 */
public class Driver {

    @SerializedName("status")
    private String status;

    @SerializedName("city")
    private String city;

    /**
     * The rating is kept as text, as received.
     */
    @SerializedName("rating")
    private String rating;

    public String getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public String getRating() {
        return rating;
    }
}
