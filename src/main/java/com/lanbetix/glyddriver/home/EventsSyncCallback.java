/*
 * Handles the reply to an analytics-event upload from the home screen. Progress is hidden on every
 * outcome. Only a successful reply with a body removes the sent events from the local database and
 * stamps the sync time in preferences; failures leave the events stored.
 */
package com.lanbetix.glyddriver.home;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.EventsResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EventsSyncCallback implements Callback<EventsResponseModel> {
    final HomeActivity activity;
    final List<AnalyticsEvent> events;

    EventsSyncCallback(HomeActivity activity, List<AnalyticsEvent> events) {
        this.activity = activity;
        this.events = events;
    }

    @Override
    public void onResponse(Call<EventsResponseModel> call, Response<EventsResponseModel> res) {
        activity.hideProgress();
        if (!res.isSuccessful() || res.body() == null) {
            return;
        }
        // A null list still records the sync time. Each event is deleted by the value of its
        // getCount.
        if (events != null) {
            for (AnalyticsEvent analyticsEvent : events) {
                SSMSApplication.getDatabase().eventDao().deleteEvent(analyticsEvent.getCount());
            }
        }
        AppPreferences.getInstance(activity)
                .putLong("LAST_EVENTS_SYNCED_TIME", System.currentTimeMillis());
    }

    @Override
    public void onFailure(Call<EventsResponseModel> call, Throwable t) {
        activity.hideProgress();
    }
}
