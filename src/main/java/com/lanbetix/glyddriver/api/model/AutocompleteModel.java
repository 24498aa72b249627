/*
 * Gson fills the list from the "predictions" array of the reply; the list is null when the reply
 * has no such key.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Place autocomplete reply.
 */
public class AutocompleteModel {

    @SerializedName("predictions")
    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }
}
