/*
 * Request body built from a stored AnalyticsEvent, copying its event type, recorded time and
 * response strings into the keys Gson writes.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

public class EventsRequestModel {

    @SerializedName("response")
    private String response;

    @SerializedName("event_type")
    private String eventType;

    @SerializedName("recorded_on")
    private String recordedOn;

    /**
     * Copies the three values once, so later changes to the AnalyticsEvent are not reflected here;
     * a null analyticsEvent throws NullPointerException.
     */
    public EventsRequestModel(AnalyticsEvent analyticsEvent) {
        this.eventType = analyticsEvent.getEventType();
        this.recordedOn = analyticsEvent.getRecordedOn();
        this.response = analyticsEvent.getResponse();
    }

    public String getEventType() {
        return eventType;
    }

    public String getRecordedOn() {
        return recordedOn;
    }

    public String getResponse() {
        return response;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setRecordedOn(String recordedOn) {
        this.recordedOn = recordedOn;
    }

    public void setResponse(String response) {
        this.response = response;
    }

}
