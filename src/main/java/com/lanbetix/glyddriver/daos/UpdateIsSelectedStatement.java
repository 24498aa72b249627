package com.lanbetix.glyddriver.daos;

/**
 * Sets is_selected on rows matching checklist_id; value first, id second.
 */
class UpdateIsSelectedStatement extends b.p.j {
    final CheckListDaoImpl dao;

    UpdateIsSelectedStatement(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String c() {
        return "update CheckLists set is_selected=? where checklist_id=?";
    }
}
