/*
 * Holds the SQL behind EventDaoImpl.deleteEvent; position 1 takes the event id, and an id with no
 * row deletes nothing.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class DeleteEventStatement extends SharedSQLiteStatement {
    final EventDaoImpl dao;

    DeleteEventStatement(EventDaoImpl eventDao, RoomDatabase database) {
        super(database);
        this.dao = eventDao;
    }

    @Override
    public String createQuery() {
        return "delete from Events where id = ?";
    }
}
