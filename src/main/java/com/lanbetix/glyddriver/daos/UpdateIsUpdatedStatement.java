package com.lanbetix.glyddriver.daos;

/**
 * Sets is_updated on rows matching checklist_id; value first, id second.
 */
class UpdateIsUpdatedStatement extends b.p.j {
    final CheckListDaoImpl dao;

    UpdateIsUpdatedStatement(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String c() {
        return "update CheckLists set is_updated=? where checklist_id=?";
    }
}
