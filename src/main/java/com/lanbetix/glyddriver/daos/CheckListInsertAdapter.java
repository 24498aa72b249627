package com.lanbetix.glyddriver.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanbetix.glyddriver.daos.model.StationDetails;

/**
 * Binds a StationDetails into the CheckLists insert, so each position must follow the column list
 * in createQuery().
 */
class CheckListInsertAdapter extends EntityInsertionAdapter<StationDetails> {
    final CheckListDaoImpl dao;

    CheckListInsertAdapter(CheckListDaoImpl checkListDao, RoomDatabase database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, StationDetails stationDetails) {
        // Position 1 is `id`, and nullif(?, 0) makes a count of 0 go in as NULL rather than 0.
        statement.bindLong(1, stationDetails.count);
        // Positions 2 to 11 follow the column order in createQuery(), for example getName goes to
        // checklist_id and getNote to encoded_image. findAll reads them back with the same
        // pairing, so change both together.
        if (stationDetails.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, stationDetails.getName());
        }
        if (stationDetails.getCode() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, stationDetails.getCode());
        }
        if (stationDetails.getTitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, stationDetails.getTitle());
        }
        statement.bindLong(5, stationDetails.getRank());
        if (stationDetails.getStatus() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, stationDetails.getStatus());
        }
        if (stationDetails.getTime() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, stationDetails.getTime());
        }
        if (stationDetails.getDate() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, stationDetails.getDate());
        }
        if (stationDetails.getLocation() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, stationDetails.getLocation());
        }
        if (stationDetails.getStation() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, stationDetails.getStation());
        }
        if (stationDetails.getNote() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, stationDetails.getNote());
        }
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `CheckLists`(`id`,`checklist_id`,`name`,`is_mandatory`,`checklist_order`,`is_selected`,`is_clicked`,`selected_tab`,`issue_type`,`is_updated`,`encoded_image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
