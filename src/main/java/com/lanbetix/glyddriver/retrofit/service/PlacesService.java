/*
 * Queries a place autocomplete web API, sending the typed text, a component filter, place types,
 * language and the API key as query parameters.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.AutocompleteModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlacesService {
    @GET("api/place/autocomplete/json")
    Call<AutocompleteModel> getPlaceAutocomplete(
            @Query("input")
                    String input,
            @Query("components")
                    String components,
            @Query("types")
                    String type,
            @Query("language")
                    String language,
            @Query("key")
                    String key);
}
