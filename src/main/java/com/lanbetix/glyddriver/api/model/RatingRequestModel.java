/*
 * Request body that rates a trip with a star count, a comment and an array of reason strings,
 * tagged with a user type that defaults to "driver".
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class RatingRequestModel {
    @SerializedName("trip_id")
    private Long tripId = null;

    /**
     * Primitive int with no range check here, so an unset value is sent as 0 and any int value
     * passes through.
     */
    @SerializedName("stars")
    private int stars;

    @SerializedName("comment")
    private String comment;

    /**
     * Gson writes the array as a JSON array, and omits it when it is null.
     */
    @SerializedName("reason")
    private String[] reason;

    @SerializedName("user_type")
    private String userType = "driver";

    public String getComment() {
        return comment;
    }

    public String[] getReason() {
        return reason;
    }

    public int getStars() {
        return stars;
    }

    public Long getTripId() {
        return tripId;
    }

    public String getUserType() {
        return userType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReason(String[] reason) {
        this.reason = reason;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
