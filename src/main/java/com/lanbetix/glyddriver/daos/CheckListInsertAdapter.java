package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.StationDetails;

/**
 * Binds a StationDetails into the CheckLists insert, so each position must follow the column list
 * in c().
 */
class CheckListInsertAdapter extends b.p.b_2<StationDetails> {
    final CheckListDaoImpl dao;

    CheckListInsertAdapter(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public void a(b.q.a.f_2 statement, StationDetails stationDetails) {
        // Position 1 is `id`, and nullif(?, 0) makes a count of 0 go in as NULL rather than 0.
        statement.a(1, stationDetails.count);
        // Positions 2 to 11 follow the column order in c(), for example getName goes to
        // checklist_id and getNote to encoded_image. findAll reads them back with the same
        // pairing, so change both together.
        if (stationDetails.getName() == null) {
            statement.c(2);
        } else {
            statement.a(2, stationDetails.getName());
        }
        if (stationDetails.getCode() == null) {
            statement.c(3);
        } else {
            statement.a(3, stationDetails.getCode());
        }
        if (stationDetails.getTitle() == null) {
            statement.c(4);
        } else {
            statement.a(4, stationDetails.getTitle());
        }
        statement.a(5, stationDetails.getRank());
        if (stationDetails.getStatus() == null) {
            statement.c(6);
        } else {
            statement.a(6, stationDetails.getStatus());
        }
        if (stationDetails.getTime() == null) {
            statement.c(7);
        } else {
            statement.a(7, stationDetails.getTime());
        }
        if (stationDetails.getDate() == null) {
            statement.c(8);
        } else {
            statement.a(8, stationDetails.getDate());
        }
        if (stationDetails.getLocation() == null) {
            statement.c(9);
        } else {
            statement.a(9, stationDetails.getLocation());
        }
        if (stationDetails.getStation() == null) {
            statement.c(10);
        } else {
            statement.a(10, stationDetails.getStation());
        }
        if (stationDetails.getNote() == null) {
            statement.c(11);
        } else {
            statement.a(11, stationDetails.getNote());
        }
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `CheckLists`(`id`,`checklist_id`,`name`,`is_mandatory`,`checklist_order`,`is_selected`,`is_clicked`,`selected_tab`,`issue_type`,`is_updated`,`encoded_image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
