/*
 * Request body carrying an app build number and a version string; an unset buildNumber is sent as
 * 0 because it is primitive, while an unset version is left out.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class DriverCheckInRequestModel {

    @SerializedName("build_number")
    private int buildNumber;

    @SerializedName("version")
    private String version;

    public int getBuildNumber() {
        return buildNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
