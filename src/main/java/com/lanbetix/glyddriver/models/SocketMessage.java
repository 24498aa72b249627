/*
 * Gson-mapped message with string fields for trip state, trip id, text, time, location and action,
 * plus a reset flag and a preference key/value pair. Every field starts null or false, so a key
 * missing from the JSON leaves that default in place. The setters let code build a message by
 * hand.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

public class SocketMessage {

    @SerializedName("currentState")
    private String currentState = null;

    @SerializedName("tripId")
    private String tripId = null;

    @SerializedName("message")
    private String message = null;

    @SerializedName("time")
    private String time = null;

    @SerializedName("location")
    private String location = null;

    @SerializedName("action")
    private String action = null;

    /**
     * Read from the snake_case key reset_app_logic, and false when the key is absent.
     */
    @SerializedName("reset_app_logic")
    private boolean resetAppLogic = false;

    /**
     * prefKey and prefValue come from pref_key and pref_val, and both stay null when those keys
     * are absent from the message.
     */
    @SerializedName("pref_key")
    private String prefKey = null;

    @SerializedName("pref_val")
    private String prefValue = null;

    public String getAction() {
        return action;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public String getPrefKey() {
        return prefKey;
    }

    public String getPrefValue() {
        return prefValue;
    }

    public String getTime() {
        return time;
    }

    public String getTripId() {
        return tripId;
    }

    public boolean isResetAppLogic() {
        return resetAppLogic;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPrefKey(String prefKey) {
        this.prefKey = prefKey;
    }

    public void setPrefValue(String prefValue) {
        this.prefValue = prefValue;
    }

    public void setResetAppLogic(boolean resetAppLogic) {
        this.resetAppLogic = resetAppLogic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
