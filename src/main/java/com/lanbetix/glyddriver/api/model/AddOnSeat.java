/*
 * Carries one add-on passenger's seat as a Gson-mapped pair. The JSON "id" becomes addOnId, and
 * "seat" stays a free-form seat label.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class AddOnSeat {
    @SerializedName("id")
    private Long addOnId;
    @SerializedName("seat")
    private String seat;

    public Long getAddOnId() {
        return addOnId;
    }

    public String getSeat() {
        return seat;
    }

    public void setAddOnId(Long addOnId) {
        this.addOnId = addOnId;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
