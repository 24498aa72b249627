package com.lanbetix.glyddriver.daos;

/**
 * Sets selected_tab on rows matching checklist_id; value first, then id second.
 */
class UpdateSelectedTabStatement extends b.p.j {
    final CheckListDaoImpl dao;

    UpdateSelectedTabStatement(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String c() {
        return "update CheckLists set selected_tab=? where checklist_id=?";
    }
}
