/*
 * Holds the SQL that CheckListDaoImpl.updateIsClicked binds and runs: position 1 sets is_clicked,
 * position 2 picks rows by checklist_id, and NULL never matches.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class UpdateIsClickedStatement extends SharedSQLiteStatement {
    final CheckListDaoImpl dao;

    UpdateIsClickedStatement(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String createQuery() {
        return "update CheckLists set is_clicked=? where checklist_id=?";
    }
}
