/*
 * Request body sent with a phone number, user type, imei, phone model, OS type and registration
 * token, each under its snake_case key.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.common.FakeLocationDetector;

public class CheckUserRequestModel {

    @SerializedName("phone_num")
    private String mobileNumber = null;

    /**
     * Defaults to "driver", and imei defaults to an empty string; setters can replace both before
     * serialisation.
     */
    @SerializedName("user_type")
    private String appSource = "driver";

    @SerializedName("imei")
    private String imeiNumber = "";

    /**
     * Filled from FakeLocationDetector.getDeviceModel() when the object is constructed and never
     * changed afterwards, since it has no setter.
     */
    @SerializedName("phone_model")
    private String phoneModel = FakeLocationDetector.getDeviceModel();

    @SerializedName("os_type")
    private String osType = "Android";

    @SerializedName("reg_id")
    private String fcmToken;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
