/*
 * Holds the SQL that CheckListDaoImpl.updateEncodedImage binds and runs: position 1 is the new
 * encoded_image text, position 2 the checklist_id, which NULL never matches.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class UpdateEncodedImageStatement extends SharedSQLiteStatement {
    final CheckListDaoImpl dao;

    UpdateEncodedImageStatement(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String createQuery() {
        return "update CheckLists set encoded_image=? where checklist_id=?";
    }
}
