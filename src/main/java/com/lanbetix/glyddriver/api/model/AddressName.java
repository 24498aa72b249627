/*
 * Holds the "main_text" string of a JSON object, which Gson maps into addressHead; Prediction
 * nests it.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class AddressName {
    @SerializedName("main_text")
    private String addressHead;

    public String getAddressHead() {
        return addressHead;
    }

    public void setAddressHead(String addressHead) {
        this.addressHead = addressHead;
    }
}
