package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

/**
 * Binds an AnalyticsEvent into the Events insert, with positions matching the column list in c().
 */
class EventInsertAdapter extends b.p.b_2<AnalyticsEvent> {
    final EventDaoImpl dao;

    EventInsertAdapter(EventDaoImpl eventDao, b.p.f_2 database) {
        super(database);
        this.dao = eventDao;
    }

    @Override
    public void a(b.q.a.f_2 statement, AnalyticsEvent event) {
        // Position 1 is `id`, and through nullif(?, 0) a count of 0 goes in as NULL.
        statement.a(1, event.count);
        if (event.getEventType() == null) {
            statement.c(2);
        } else {
            statement.a(2, event.getEventType());
        }
        if (event.getRecordedOn() == null) {
            statement.c(3);
        } else {
            statement.a(3, event.getRecordedOn());
        }
        if (event.getResponse() == null) {
            statement.c(4);
        } else {
            statement.a(4, event.getResponse());
        }
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `Events`(`id`,`event_type`,`recorded_on`,`response`) VALUES (nullif(?, 0),?,?,?)";
    }
}
