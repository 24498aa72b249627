package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.SeatInfo;

class AddOnPositionInsertionAdapter extends b.p.b_2<SeatInfo> {
    final AddOnPositionDaoImpl owner;

    AddOnPositionInsertionAdapter(final AddOnPositionDaoImpl owner,
            final b.p.f_2 database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String c() {
        // INSERT OR REPLACE overwrites a row with a conflicting key instead of failing. nullif(?,
        // 0) stores NULL when id is 0, so 0 is never written as a literal id. An id of 7 is stored
        // as 7.
        return "INSERT OR REPLACE INTO `AddOnPosition`(`id`,`isExpanded`,`isAddOn`,`trip_id`,`commuter_id`,`commuter_name`,`seat_position`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void a(final b.q.a.f_2 stmt,
            final SeatInfo value) {
        // Slots 1 to 7 follow the column list above, and booleans become 1 or 0.
        stmt.a(1, value.id);
        stmt.a(2, (long) (value.isExpanded ? 1 : 0));
        stmt.a(3, (long) (value.isAddOn ? 1 : 0));
        if (value.getTripId() == null) {
            stmt.c(4);
        } else {
            stmt.a(4, value.getTripId());
        }
        if (value.getCommuterId() == null) {
            stmt.c(5);
        } else {
            stmt.a(5, value.getCommuterId());
        }
        if (value.getCommuterName() == null) {
            stmt.c(6);
        } else {
            stmt.a(6, value.getCommuterName());
        }
        if (value.getSeatPosition() == null) {
            stmt.c(7);
        } else {
            stmt.a(7, value.getSeatPosition());
        }
    }
}
