/*
 * Stores and reads checklist rows in the CheckLists table: insert writes all eleven columns
 * through CheckListInsertAdapter, six update methods each overwrite one text column on rows
 * matching a checklist_id, deleteAll empties the table, and findAll maps every row back into a
 * CheckListRecord. The statement wrappers built in the constructor hold the SQL, while the methods
 * here bind values by position and run them. GlydeDatabaseHelper drives these methods through the
 * CheckListDao returned by SSMSApplication.getDatabase().checkListDao(), converting to and from
 * its own CheckList model.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.lanbetix.glyddriver.daos.model.CheckListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one statement object per CheckLists write. Every write runs between beginTransaction() and
 * endTransaction(), with setTransactionSuccessful() only on the success path.
 */
public final class CheckListDaoImpl implements CheckListDao {
    private final RoomDatabase database;
    /**
     * EntityInsertionAdapter.insert acquires its statement, calls CheckListInsertAdapter.bind,
     * executes the insert and releases the statement, so insert below binds nothing itself.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Each SharedSQLiteStatement lends its compiled statement through acquire() and takes it back
     * through release(); the methods below always pair the two so the next call can reuse it.
     */
    private final SharedSQLiteStatement updateIssueTypeStatement;
    private final SharedSQLiteStatement updateIsSelectedStatement;
    private final SharedSQLiteStatement updateIsClickedStatement;
    private final SharedSQLiteStatement updateEncodedImageStatement;
    private final SharedSQLiteStatement updateSelectedTabStatement;
    private final SharedSQLiteStatement updateIsUpdatedStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Creates all eight helpers once per DAO instance, and every later call reuses them instead of
     * building its SQL again.
     */
    public CheckListDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CheckListInsertAdapter(this, database);
        this.updateIssueTypeStatement = new UpdateIssueTypeStatement(this, database);
        this.updateIsSelectedStatement = new UpdateIsSelectedStatement(this, database);
        this.updateIsClickedStatement = new UpdateIsClickedStatement(this, database);
        this.updateEncodedImageStatement = new UpdateEncodedImageStatement(this, database);
        this.updateSelectedTabStatement = new UpdateSelectedTabStatement(this, database);
        this.updateIsUpdatedStatement = new UpdateIsUpdatedStatement(this, database);
        this.deleteAllStatement = new DeleteAllCheckListsStatement(this, database);
    }

    @Override
    public void insert(CheckListRecord checkListRecord) {
        // setTransactionSuccessful() is reached only if the insert did not throw, and
        // endTransaction() runs on every path, so keep that order when adding work.
        this.database.beginTransaction();
        try {
            // With INSERT OR REPLACE, a record whose key clashes with an existing row replaces
            // that row instead of failing.
            this.insertAdapter.insert(checkListRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateIssueType(String value, String checkListId) {
        // Taken before beginTransaction() and handed back in the finally block once the
        // transaction has ended.
        SupportSQLiteStatement statement = this.updateIssueTypeStatement.acquire();
        this.database.beginTransaction();
        try {
            // Position 1 is the new value and position 2 the checklist_id filter. A null value is
            // bound as NULL.
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value);
            }
            if (checkListId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, checkListId);
            }
            // Changes every row whose checklist_id equals position 2; if none match, zero rows
            // change and nothing throws. A null checkListId is bound as NULL, which equals nothing
            // in SQL, so it updates no row.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs before the statement is passed back through release(statement),
            // on success and on failure alike.
            this.database.endTransaction();
            this.updateIssueTypeStatement.release(statement);
        }
    }

    @Override
    public void updateIsClicked(String value, String checkListId) {
        // This writes is_clicked, using the same binding and ordering as updateIssueType.
        SupportSQLiteStatement statement = this.updateIsClickedStatement.acquire();
        this.database.beginTransaction();
        try {
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value);
            }
            if (checkListId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, checkListId);
            }
            // getCheckLists reads is_clicked back as clicked only when it equals "true", ignoring
            // case, so no other text turns into a clicked flag.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateIsClickedStatement.release(statement);
        }
    }

    @Override
    public void updateIsUpdated(String value, String checkListId) {
        // This writes is_updated, using the same binding and ordering as updateIssueType.
        SupportSQLiteStatement statement = this.updateIsUpdatedStatement.acquire();
        this.database.beginTransaction();
        try {
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value);
            }
            if (checkListId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, checkListId);
            }
            // getCheckLists treats is_updated as set only when it reads "true", ignoring case; any
            // other text, such as "1", reads back as false.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateIsUpdatedStatement.release(statement);
        }
    }

    @Override
    public void updateIsSelected(String value, String checkListId) {
        // This writes is_selected, using the same binding and ordering as updateIssueType.
        SupportSQLiteStatement statement = this.updateIsSelectedStatement.acquire();
        this.database.beginTransaction();
        try {
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value);
            }
            if (checkListId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, checkListId);
            }
            // Unlike the other flags, getCheckLists accepts either "Yes" or "true" here, ignoring
            // case, so both spellings read back as selected.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateIsSelectedStatement.release(statement);
        }
    }

    @Override
    public void updateEncodedImage(String value, String checkListId) {
        // This writes encoded_image, using the same binding and ordering as updateIssueType.
        SupportSQLiteStatement statement = this.updateEncodedImageStatement.acquire();
        this.database.beginTransaction();
        try {
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value);
            }
            if (checkListId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, checkListId);
            }
            // The string is stored unchanged and read back by getCheckLists as the issue image;
            // passing null sets the column to NULL.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateEncodedImageStatement.release(statement);
        }
    }

    @Override
    public void updateSelectedTab(String value, String checkListId) {
        // This writes selected_tab, the space-joined tab list, with the same binding and ordering
        // as updateIssueType.
        SupportSQLiteStatement statement = this.updateSelectedTabStatement.acquire();
        this.database.beginTransaction();
        try {
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value);
            }
            if (checkListId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, checkListId);
            }
            // getCheckLists splits the stored string on single spaces, so "A B" reads back as two
            // tabs and an empty string as no tab list.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSelectedTabStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        // Clears the whole table with the same ordering of setTransactionSuccessful(),
        // endTransaction() and handing back as the updates.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Deletes every row because the SQL has no WHERE clause; the returned row count is
            // ignored, and an already empty table is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public List<CheckListRecord> findAll() {
        // Zero bound arguments, since the SQL has no placeholders; the query object is pooled by
        // Room and handed back by release() in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from CheckLists", 0);
        Cursor cursor = this.database.query(query);
        try {
            // Looked up by name once, before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing, so every name here must match the
            // table.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int checkListIdIndex = cursor.getColumnIndexOrThrow("checklist_id");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int isMandatoryIndex = cursor.getColumnIndexOrThrow("is_mandatory");
            int orderIndex = cursor.getColumnIndexOrThrow("checklist_order");
            int isSelectedIndex = cursor.getColumnIndexOrThrow("is_selected");
            int isClickedIndex = cursor.getColumnIndexOrThrow("is_clicked");
            int selectedTabIndex = cursor.getColumnIndexOrThrow("selected_tab");
            int issueTypeIndex = cursor.getColumnIndexOrThrow("issue_type");
            int isUpdatedIndex = cursor.getColumnIndexOrThrow("is_updated");
            int encodedImageIndex = cursor.getColumnIndexOrThrow("encoded_image");
            // getCount() only presizes the list; rows arrive in whatever order SQLite returns,
            // since the query has no ORDER BY.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                CheckListRecord checkListRecord = new CheckListRecord();
                // id goes straight into the field and checklist_order is read as an int; every
                // other column is read as text, so a NULL column gives a null string.
                checkListRecord.id = cursor.getInt(idIndex);
                checkListRecord.setCheckListId(cursor.getString(checkListIdIndex));
                checkListRecord.setName(cursor.getString(nameIndex));
                checkListRecord.setMandatory(cursor.getString(isMandatoryIndex));
                checkListRecord.setOrder(cursor.getInt(orderIndex));
                checkListRecord.setSelected(cursor.getString(isSelectedIndex));
                checkListRecord.setClicked(cursor.getString(isClickedIndex));
                checkListRecord.setSelectedTab(cursor.getString(selectedTabIndex));
                checkListRecord.setIssueType(cursor.getString(issueTypeIndex));
                checkListRecord.setUpdated(cursor.getString(isUpdatedIndex));
                checkListRecord.setEncodedImage(cursor.getString(encodedImageIndex));
                arrayList.add(checkListRecord);
            }
            return arrayList;
        } finally {
            // The cursor closes before the pooled query is released, whether the loop finished or
            // a column lookup threw.
            cursor.close();
            query.release();
        }
    }
}
