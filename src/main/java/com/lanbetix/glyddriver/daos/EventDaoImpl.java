/*
 * Stores analytics events in the Events table: insertEvent writes one event through
 * EventInsertAdapter, getEvents reads at most fifty rows back, and deleteEvent removes one row by
 * id. The row id travels in each event's count field, bound as id by the adapter and filled from
 * the id column by getEvents, so the value getEvents puts in count is the id deleteEvent matches.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each write between beginTransaction() and endTransaction(), calling
 * setTransactionSuccessful() only after the work succeeded.
 */
public final class EventDaoImpl implements EventDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement deleteEventStatement;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EventInsertAdapter(this, database);
        this.deleteEventStatement = new DeleteEventStatement(this, database);
    }

    @Override
    public void insertEvent(AnalyticsEvent analyticsEvent) {
        // setTransactionSuccessful() only follows an insert that did not throw, and
        // endTransaction() always runs.
        this.database.beginTransaction();
        try {
            // OR REPLACE in the adapter's SQL means an event whose id already exists overwrites
            // that row.
            this.insertAdapter.insert(analyticsEvent);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteEvent(int id) {
        // The id is bound before executeUpdateDelete(). The statement goes back through
        // release(statement) after endTransaction() on every path.
        SupportSQLiteStatement statement = this.deleteEventStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.bindLong(1, id);
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteEventStatement.release(statement);
        }
    }

    @Override
    public List<AnalyticsEvent> getEvents() {
        // limit 50 caps the batch, and with no ORDER BY which fifty come back is left to SQLite; a
        // table of 120 rows still yields only 50.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Events limit 50", 0);
        Cursor cursor = this.database.query(query);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if any of the four columns is
            // missing.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int eventTypeIndex = cursor.getColumnIndexOrThrow("event_type");
            int recordedOnIndex = cursor.getColumnIndexOrThrow("recorded_on");
            int responseIndex = cursor.getColumnIndexOrThrow("response");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // event_type goes through the constructor, and the id column is copied into count,
                // the same field EventInsertAdapter binds as id.
                AnalyticsEvent analyticsEvent = new AnalyticsEvent(cursor.getString(eventTypeIndex));
                analyticsEvent.count = cursor.getInt(idIndex);
                analyticsEvent.setRecordedOn(cursor.getString(recordedOnIndex));
                analyticsEvent.setResponse(cursor.getString(responseIndex));
                arrayList.add(analyticsEvent);
            }
            return arrayList;
        } finally {
            // Closed before the pooled query is released, on success or failure.
            cursor.close();
            query.release();
        }
    }
}
