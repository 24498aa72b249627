/*
 * Fetches the current driver app version as a raw JsonObject and leaves reading its fields to the
 * caller.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DriverVersionService {

    @GET("/api/v1/driver/version/current")
    Call<JsonObject> getCurrentVersion();

}
