/*
 * Holds the SQL that CheckListDaoImpl.updateIsSelected binds and runs: position 1 sets
 * is_selected, position 2 picks rows by checklist_id, and NULL never matches.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class UpdateIsSelectedStatement extends SharedSQLiteStatement {
    final CheckListDaoImpl dao;

    UpdateIsSelectedStatement(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String createQuery() {
        return "update CheckLists set is_selected=? where checklist_id=?";
    }
}
