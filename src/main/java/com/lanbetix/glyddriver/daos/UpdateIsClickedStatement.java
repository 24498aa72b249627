package com.lanbetix.glyddriver.daos;

/**
 * Sets is_clicked on rows matching checklist_id; value first, id second.
 */
class UpdateIsClickedStatement extends b.p.j {
    final CheckListDaoImpl dao;

    UpdateIsClickedStatement(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String c() {
        return "update CheckLists set is_clicked=? where checklist_id=?";
    }
}
