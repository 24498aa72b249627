/*
 * Places a call through a voice web API with a single GET, in which every input, including the API
 * key, is a query parameter.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VoiceService {
    /**
     * The leading '/' makes '/v1/' resolve from the host root, and any argument passed as null is
     * left out of the query.
     */
    @GET("/v1/")
    Call<JsonObject> placeCall(@Query("api_key")
                     String apiKey,
                     @Query("method")
                     String method,
                     @Query("name")
                     String name,
                     @Query("caller")
                     String caller,
                     @Query("receiver")
                     String receiver,
                     @Query("dtmf")
                     String dtmf,
                     @Query("validity")
                     String validity,
                     @Query("format")
                     String format);
}
