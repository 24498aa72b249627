/*
 * Read-only mapping of a Google Directions API reply: Gson fills the route list and the status
 * string, and there are no setters.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.GoogleRoutes;

import java.util.List;

public class GoogleDirectionsResponse {
    @SerializedName("routes")
    private List<GoogleRoutes> routes;

    @SerializedName("status")
    private String status;

    public List<GoogleRoutes> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }
}
