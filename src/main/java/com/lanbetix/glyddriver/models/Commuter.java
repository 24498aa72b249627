/*
 * Gson-mapped passenger: id, name and phone number are read from JSON keys and exposed only
 * through getters.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger of a trip.
 */
public class Commuter {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    /**
     * The field and its getter keep the JSON key's underscore name.
     */
    @SerializedName("phone_num")
    private String phone_num;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone_num() {
        return phone_num;
    }
}
