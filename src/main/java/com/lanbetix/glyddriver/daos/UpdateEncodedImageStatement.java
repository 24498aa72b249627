package com.lanbetix.glyddriver.daos;

/**
 * Sets encoded_image on rows matching checklist_id; value first, then id second.
 */
class UpdateEncodedImageStatement extends b.p.j {
    final CheckListDaoImpl dao;

    UpdateEncodedImageStatement(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String c() {
        return "update CheckLists set encoded_image=? where checklist_id=?";
    }
}
