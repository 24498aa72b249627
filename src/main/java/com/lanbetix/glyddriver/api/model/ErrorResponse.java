/*
 * Gson fills message and detail from the error body; both are plain strings and stay null when
 * their keys are missing.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed request.
 */
public class ErrorResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("detail")
    private String detail;

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
