/*
 * One leg's distance and duration as text/value pairs; either is null when its JSON key is
 * missing.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

public class GoogleLegs {
    @SerializedName("distance")
    private GoogleDuration distance;

    @SerializedName("duration")
    private GoogleDuration duration;

    public GoogleDuration getDistance() {
        return distance;
    }

    public GoogleDuration getDuration() {
        return duration;
    }
}
