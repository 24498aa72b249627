/*
 * Holds the SQL behind CheckListDaoImpl.updateSelectedTab: position 1 replaces the whole
 * space-joined selected_tab string, position 2 selects rows by checklist_id.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class UpdateSelectedTabStatement extends SharedSQLiteStatement {
    final CheckListDaoImpl dao;

    UpdateSelectedTabStatement(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String createQuery() {
        return "update CheckLists set selected_tab=? where checklist_id=?";
    }
}
