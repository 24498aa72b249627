/*
 * Supplies the insert SQL and its binding by position for CheckListDaoImpl.insert, turning one
 * CheckListRecord into one CheckLists row; findAll reverses the mapping column by column.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanbetix.glyddriver.daos.model.CheckListRecord;

/**
 * Binds a CheckListRecord into the CheckLists insert, so each position must follow the column list
 * in createQuery().
 */
class CheckListInsertAdapter extends EntityInsertionAdapter<CheckListRecord> {
    final CheckListDaoImpl dao;

    CheckListInsertAdapter(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    /**
     * Called by EntityInsertionAdapter.insert on each insert, after the statement is acquired and
     * before it executes.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, CheckListRecord checkListRecord) {
        // Position 1 is `id`, and nullif(?, 0) makes an id of 0 go in as NULL rather than 0.
        statement.bindLong(1, checkListRecord.id);
        // Positions 2 to 11 follow the column order in createQuery(); findAll reads them back by
        // column name.
        if (checkListRecord.getCheckListId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, checkListRecord.getCheckListId());
        }
        if (checkListRecord.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, checkListRecord.getName());
        }
        if (checkListRecord.getMandatory() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, checkListRecord.getMandatory());
        }
        // checklist_order is the only field bound as a number and is never NULL; each text field
        // binds NULL when its getter returns null, so a null name is stored as NULL rather than as
        // empty text.
        statement.bindLong(5, checkListRecord.getOrder());
        if (checkListRecord.getSelected() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, checkListRecord.getSelected());
        }
        if (checkListRecord.getClicked() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, checkListRecord.getClicked());
        }
        if (checkListRecord.getSelectedTab() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, checkListRecord.getSelectedTab());
        }
        if (checkListRecord.getIssueType() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, checkListRecord.getIssueType());
        }
        if (checkListRecord.getUpdated() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, checkListRecord.getUpdated());
        }
        if (checkListRecord.getEncodedImage() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, checkListRecord.getEncodedImage());
        }
    }

    @Override
    public String createQuery() {
        // Eleven columns match eleven placeholders, and a new column needs a matching position in
        // bind() or every later value shifts. OR REPLACE means a row whose key already exists is
        // replaced instead of the insert failing; through nullif, an id of 7 is bound as 7 while 0
        // is bound as NULL.
        return "INSERT OR REPLACE INTO `CheckLists`(`id`,`checklist_id`,`name`,`is_mandatory`,`checklist_order`,`is_selected`,`is_clicked`,`selected_tab`,`issue_type`,`is_updated`,`encoded_image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
