/*
 * Request body that Gson turns into JSON under the annotated keys: driver and vehicle ids, the
 * check list, and an assign_trip flag.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.CheckList;

import java.util.List;

public class VehicleOKRequestModel {
    @SerializedName("driver_id")
    private Long driverId;
    @SerializedName("vehicle_id")
    private Long vehicleId;
    @SerializedName("check_list")
    private List<CheckList> checkList;
    /**
     * Defaults to true, so the body asks for assign_trip true unless setAssignTrip(false) is
     * called. The ids and the list have no default; under Gson's default settings a null field is
     * left out of the JSON.
     */
    @SerializedName("assign_trip")
    private boolean assignTrip = true;

    public VehicleOKRequestModel() {
    }

    public List<CheckList> getCheckList() {
        return checkList;
    }

    public Long getDriverId() {
        return driverId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public boolean isAssignTrip() {
        return assignTrip;
    }

    public void setAssignTrip(boolean assignTrip) {
        this.assignTrip = assignTrip;
    }

    public void setCheckList(List<CheckList> checkList) {
        this.checkList = checkList;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
