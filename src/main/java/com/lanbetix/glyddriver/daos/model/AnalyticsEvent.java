/*
 * A single analytics record with an event type, an optional response text, and a recording time.
 * The time is stamped at construction from DateUtils.getCurrentDateTime. The SerializedName
 * annotations give the Gson keys event_type, response and recorded_on.
 */
package com.lanbetix.glyddriver.daos.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.common.DateUtils;

public class AnalyticsEvent {

    /**
     * Public, and never assigned in this class, so it stays 0 unless set directly. It has no
     * SerializedName, so Gson uses the field name.
     */
    public int count;

    @SerializedName(value = "event_type")
    private String eventType;

    @SerializedName(value = "response")
    private String response = null;

    @SerializedName(value = "recorded_on")
    private String recordedOn;

    /**
     * The timestamp is taken here, so for button clicks it records when the event object was
     * created.
     */
    public AnalyticsEvent(String eventType) {
        this.eventType = eventType;
        this.recordedOn = DateUtils.getCurrentDateTime();
    }

    public String getEventType() {
        return eventType;
    }

    public int getCount() {
        return count;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Replaces the construction-time timestamp.
     */
    public void setRecordedOn(String recordedOn) {
        this.recordedOn = recordedOn;
    }

    public String getRecordedOn() {
        return recordedOn;
    }
}
