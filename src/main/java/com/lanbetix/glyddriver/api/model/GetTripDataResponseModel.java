/*
 * Response body describing a trip's state: current and expected status strings, a seat selection
 * type, the main TripDetails, the other passengers' TripDetails and a current order number. Gson
 * fills each field from its snake_case key.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.TripDetails;

import java.util.List;

public class GetTripDataResponseModel {

    /**
     * Both statuses start null and stay null when their keys are missing.
     */
    @SerializedName("current_status")
    private String currentStatus = null;

    @SerializedName("expected_status")
    private String expectedStatus = null;

    @SerializedName("seat_selection_type")
    private String seatSelectionType;

    /**
     * Holds the "commuter_details" list as TripDetails entries; it is null when the key is
     * missing.
     */
    @SerializedName("commuter_details")
    private List<TripDetails> otherPassengers;

    @SerializedName("trip_details")
    private TripDetails tripDetails;

    /**
     * Defaults to Long.MAX_VALUE, and that value survives when "current_order" is absent because
     * Gson runs the implicit no-arg constructor. An explicit JSON null replaces it with null.
     */
    @SerializedName("current_order")
    private Long currentOrder = Long.MAX_VALUE;


    public Long getCurrentOrder() {
        return currentOrder;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getExpectedStatus() {
        return expectedStatus;
    }

    public List<TripDetails> getOtherPassengers() {
        return otherPassengers;
    }

    public String getSeatSelectionType() {
        return seatSelectionType;
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }

    public void setCurrentOrder(Long currentOrder) {
        this.currentOrder = currentOrder;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setExpectedStatus(String expectedStatus) {
        this.expectedStatus = expectedStatus;
    }

    public void setOtherPassengers(List<TripDetails> otherPassengers) {
        this.otherPassengers = otherPassengers;
    }

    public void setSeatSelectionType(String seatSelectionType) {
        this.seatSelectionType = seatSelectionType;
    }

    public void setTripDetails(TripDetails tripDetails) {
        this.tripDetails = tripDetails;
    }
}
