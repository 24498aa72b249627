/*
 * Provides the reusable statement that deletes every AddOnPosition row;
 * AddOnPositionDaoImpl.deleteAll acquires it, runs it in a transaction and releases it.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class AddOnPositionDeleteAllQuery extends SharedSQLiteStatement {
    final AddOnPositionDaoImpl owner;

    AddOnPositionDeleteAllQuery(final AddOnPositionDaoImpl owner, final RoomDatabase _db) {
        super(_db);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        return "delete from AddOnPosition";
    }
}
