/*
 * Access contract for the locally stored checklist rows: insert one, change a single text column
 * of the row with a given checklist_id, read them all, or clear them.
 */
package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.CheckListRecord;

import java.util.List;

public interface CheckListDao {
    void insert(CheckListRecord checkListRecord);

    /**
     * Each update takes the new value first and the checklist_id second.
     */
    void updateIsSelected(String value, String checkListId);

    void updateEncodedImage(String value, String checkListId);

    void updateIssueType(String value, String checkListId);

    void updateSelectedTab(String value, String checkListId);

    void updateIsClicked(String value, String checkListId);

    void updateIsUpdated(String value, String checkListId);

    List<CheckListRecord> findAll();

    /**
     * Removes every row, not only those of one checklist.
     */
    void deleteAll();
}
