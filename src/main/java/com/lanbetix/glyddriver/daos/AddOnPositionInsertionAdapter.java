/*
 * Turns a SeatInfo into the seven bound values of an INSERT OR REPLACE into AddOnPosition, which
 * AddOnPositionDaoImpl.insert runs inside its own transaction.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanbetix.glyddriver.daos.model.SeatInfo;

class AddOnPositionInsertionAdapter extends EntityInsertionAdapter<SeatInfo> {
    final AddOnPositionDaoImpl owner;

    AddOnPositionInsertionAdapter(final AddOnPositionDaoImpl owner,
            final RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores a count of 0 as NULL in id, while a count of 5 is stored as 5; OR
        // REPLACE swaps out any row that conflicts on a unique constraint.
        return "INSERT OR REPLACE INTO `AddOnPosition`(`id`,`isExpanded`,`isAddOn`,`trip_id`,`commuter_id`,`commuter_name`,`seat_position`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt,
            final SeatInfo value) {
        // Slot numbers follow the column list in createQuery: count goes to id, and isBooked goes
        // to isExpanded.
        stmt.bindLong(1, value.count);
        // Booleans are written as 1 or 0, so isBooked true binds 1, and the read methods turn any
        // nonzero value back into true.
        stmt.bindLong(2, (long) (value.isBooked ? 1 : 0));
        stmt.bindLong(3, (long) (value.isAddOn ? 1 : 0));
        // Null strings are bound as SQL NULL rather than passed to bindString; each of the four
        // string slots gets the same check.
        if (value.getTripId() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getTripId());
        }
        if (value.getCommuterId() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getCommuterId());
        }
        if (value.getCommuterName() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getCommuterName());
        }
        if (value.getSeatPosition() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getSeatPosition());
        }
    }
}
