package com.lanbetix.glyddriver.daos;

/**
 * Sets issue_type on rows matching checklist_id; value first, id second.
 */
class UpdateIssueTypeStatement extends b.p.j {
    final CheckListDaoImpl dao;

    UpdateIssueTypeStatement(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String c() {
        return "update CheckLists set issue_type=? where checklist_id=?";
    }
}
