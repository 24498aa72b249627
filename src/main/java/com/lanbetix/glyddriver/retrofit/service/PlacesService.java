package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.AutocompleteModel;

import h.b_2;
import h.b.e_2;
import h.b.q;

public interface PlacesService {
    @e_2("api/place/autocomplete/json")
    b_2<AutocompleteModel> getPlaceAutocomplete(
            @q("input")
                    String input,
            @q("components")
                    String components,
            @q("types")
                    String type,
            @q("language")
                    String language,
            @q("key")
                    String key);
}
