/*
 * Maps one entry that has a "description" string and a nested "structured_formatting" object, of
 * which AddressName keeps only "main_text" as addressHead.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class Prediction {
    @SerializedName("description")
    private String description;

    @SerializedName("structured_formatting")
    private AddressName addressName;

    public AddressName getAddressName() {
        return addressName;
    }

    public String getDescription() {
        return description;
    }

    public void setAddressName(AddressName addressName) {
        this.addressName = addressName;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
