/*
 * Declares the Events operations: insert one event, read a batch, delete one by id.
 */
package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import java.util.List;

public interface EventDao {
    void deleteEvent(int id);

    List<AnalyticsEvent> getEvents();

    void insertEvent(AnalyticsEvent event);
}
