/*
 * Request body that reports a commuter, together with a location, under the keys "commuter" and
 * "location".
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class NoShowRequestModel {

    @SerializedName("commuter")
    private Long commuterId;

    /**
     * Fixed at "no_show" with no setter, so every instance sends this state.
     */
    @SerializedName("state")
    private String state = "no_show";

    @SerializedName("location")
    private UpdatedLocation updatedLocation;


    public Long getCommuterId() {
        return commuterId;
    }

    public UpdatedLocation getUpdatedLocation() {
        return updatedLocation;
    }

    public void setCommuterId(Long commuterId) {
        this.commuterId = commuterId;
    }

    public void setUpdatedLocation(UpdatedLocation updatedLocation) {
        this.updatedLocation = updatedLocation;
    }

}
