/*
 * Holds the SQL that CheckListDaoImpl.updateIsUpdated binds and runs: position 1 sets is_updated,
 * position 2 picks rows by checklist_id, and NULL never matches.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class UpdateIsUpdatedStatement extends SharedSQLiteStatement {
    final CheckListDaoImpl dao;

    UpdateIsUpdatedStatement(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String createQuery() {
        return "update CheckLists set is_updated=? where checklist_id=?";
    }
}
