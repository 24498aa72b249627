/*
 * Turns the Retrofit response for the server-time request into a Calendar through
 * DateUtils.parseDateTime and reports it to a ServerTimeListener. HTTP errors and network failures
 * both become onServerTimeFailed.
 */
package com.lanbetix.glyddriver.common;

import com.google.gson.JsonObject;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerTimeCallback implements Callback<JsonObject> {
    final DateUtils fetcher;
    final DateUtils.ServerTimeListener listener;

    ServerTimeCallback(DateUtils fetcher, DateUtils.ServerTimeListener listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            // Expects a JSON body with a string "time" field; a null body or missing field throws
            // here instead of reaching onServerTimeFailed.
            Calendar serverCal = DateUtils.parseDateTime(response.body().get("time").getAsString());
            listener.onServerTimeReceived(serverCal);
        } else {
            listener.onServerTimeFailed();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        listener.onServerTimeFailed();
    }
}
