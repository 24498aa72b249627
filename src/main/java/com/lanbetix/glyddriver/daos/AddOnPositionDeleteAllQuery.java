package com.lanbetix.glyddriver.daos;

class AddOnPositionDeleteAllQuery extends b.p.j {
    final AddOnPositionDaoImpl owner;

    AddOnPositionDeleteAllQuery(final AddOnPositionDaoImpl owner, final b.p.f_2 _db) {
        super(_db);
        this.owner = owner;
    }

    @Override
    public String c() {
        // With no WHERE clause, this statement removes every AddOnPosition row.
        return "delete from AddOnPosition";
    }
}
