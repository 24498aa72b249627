/*
 * A route as its JSON list of legs; the list is null when the key is absent.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleRoutes {
    @SerializedName("legs")
    private List<GoogleLegs> legs;

    public List<GoogleLegs> getLegs() {
        return legs;
    }
}
