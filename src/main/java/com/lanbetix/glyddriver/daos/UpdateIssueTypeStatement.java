/*
 * Holds the SQL behind CheckListDaoImpl.updateIssueType: position 1 sets issue_type, position 2
 * selects rows by checklist_id, and every matching row changes.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class UpdateIssueTypeStatement extends SharedSQLiteStatement {
    final CheckListDaoImpl dao;

    UpdateIssueTypeStatement(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String createQuery() {
        return "update CheckLists set issue_type=? where checklist_id=?";
    }
}
