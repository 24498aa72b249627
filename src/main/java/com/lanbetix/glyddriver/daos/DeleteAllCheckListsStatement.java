/*
 * Holds the parameterless SQL that CheckListDaoImpl.deleteAll acquires and runs to remove every
 * CheckLists row in one statement.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class DeleteAllCheckListsStatement extends SharedSQLiteStatement {
    final CheckListDaoImpl dao;

    DeleteAllCheckListsStatement(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String createQuery() {
        return "delete from CheckLists";
    }
}
