/*
 * Response body that Gson fills with a status string, a message string, a list of CheckList
 * entries and a vehicle id kept as a string.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.CheckList;

import java.util.List;

public class GetCheckListResponseModel {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    /**
     * Null, not an empty list, when "check_list" is absent from the JSON, so callers that iterate
     * it must check for null first.
     */
    @SerializedName("check_list")
    private List<CheckList> checkList;

    /**
     * Gson converts a JSON number in this key into its string form.
     */
    @SerializedName("vehicle_id")
    private String vehicleId;

    public List<CheckList> getCheckList() {
        return checkList;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setCheckList(List<CheckList> checkList) {
        this.checkList = checkList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
