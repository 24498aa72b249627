package com.lanbetix.glyddriver.daos;

/**
 * Removes every CheckLists row and binds no arguments at all.
 */
class DeleteAllCheckListsStatement extends b.p.j {
    final CheckListDaoImpl dao;

    DeleteAllCheckListsStatement(CheckListDaoImpl checkListDao, b.p.f_2 database) {
        super(database);
        this.dao = checkListDao;
    }

    @Override
    public String c() {
        return "delete from CheckLists";
    }
}
