/*
 * Request body sending a driver id, a QR data string and a nested UpdatedLocation.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class GetCheckListRequestModel {

    @SerializedName("driver_id")
    private Long driverId;

    /**
     * Sent under the key "qr_data" even though the field is named qrCode; the value is passed
     * through unchanged.
     */
    @SerializedName("qr_data")
    private String qrCode;

    @SerializedName("location")
    private UpdatedLocation updatedLocation;

    public Long getDriverId() {
        return driverId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public UpdatedLocation getUpdatedLocation() {
        return updatedLocation;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setUpdatedLocation(UpdatedLocation updatedLocation) {
        this.updatedLocation = updatedLocation;
    }
}
