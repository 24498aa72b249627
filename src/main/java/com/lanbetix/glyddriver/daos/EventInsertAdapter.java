/*
 * Supplies the insert SQL and binding by position for EventDaoImpl.insertEvent, writing one
 * AnalyticsEvent as one Events row.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

/**
 * Binds an AnalyticsEvent into the Events insert, with positions matching the column list in
 * createQuery().
 */
class EventInsertAdapter extends EntityInsertionAdapter<AnalyticsEvent> {
    final EventDaoImpl dao;

    EventInsertAdapter(EventDaoImpl eventDao, RoomDatabase database) {
        super(database);
        this.dao = eventDao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AnalyticsEvent event) {
        // count is bound to the id column; through nullif, a count of 0 goes in as NULL, while any
        // other value is stored as the id and replaces a row whose key clashes.
        statement.bindLong(1, event.count);
        if (event.getEventType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, event.getEventType());
        }
        if (event.getRecordedOn() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, event.getRecordedOn());
        }
        // Text fields bind NULL when their getter returns null.
        if (event.getResponse() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, event.getResponse());
        }
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Events`(`id`,`event_type`,`recorded_on`,`response`) VALUES (nullif(?, 0),?,?,?)";
    }
}
