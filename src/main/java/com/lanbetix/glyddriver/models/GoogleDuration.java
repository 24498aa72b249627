/*
 * Gson-mapped pair of display text and an integer value; GoogleLegs uses it for both distance and
 * duration.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

public class GoogleDuration {

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private int value;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
