/*
 * Maps rows of the AddOnPosition table to SeatInfo objects and back through a RoomDatabase. The
 * constructor gives this object and the database to an AddOnPositionInsertionAdapter for inserts
 * and to an AddOnPositionDeleteAllQuery for clearing the table, and the two write methods use
 * these inside a transaction. The three read methods share one pattern. Each acquires a
 * RoomSQLiteQuery sized to its ? count, binds the filter if there is one, and runs it. It then
 * resolves column indexes by name and copies each row into a new SeatInfo. In finally it closes
 * the cursor and releases the query. Reads return a list, which is empty when nothing matches and
 * is never null.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.lanbetix.glyddriver.daos.model.SeatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes AddOnPosition. Rows map seven columns into SeatInfo. Writes keep the order
 * beginTransaction(), work, setTransactionSuccessful(), with endTransaction() in finally.
 */
public final class AddOnPositionDaoImpl implements AddOnPositionDao {
    /**
     * Opens the transactions around both writes and hands out the cursors for all three reads.
     */
    private final RoomDatabase database;

    /**
     * Binds SeatInfo fields into the adapter's INSERT OR REPLACE statement; only insert uses it.
     */
    private final EntityInsertionAdapter<SeatInfo> insertionAdapter;

    /**
     * Reusable statement with no ? slots; only deleteAll uses it.
     */
    private final SharedSQLiteStatement deleteAllQuery;

    /**
     * Both helpers receive this instance and the same database, so their statements run against
     * the database whose transactions the methods below begin.
     */
    public AddOnPositionDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.insertionAdapter = new AddOnPositionInsertionAdapter(this, _db);
        this.deleteAllQuery = new AddOnPositionDeleteAllQuery(this, _db);
    }

    /**
     * Stores one SeatInfo. When count is 0, the adapter binds the id as NULL. A row that conflicts
     * on a unique constraint is replaced rather than rejected, because of the OR REPLACE in the
     * adapter's SQL.
     */
    @Override
    public void insert(SeatInfo seatPosition) {
        // endTransaction() runs even if the adapter throws, and setTransactionSuccessful() runs
        // only after the adapter returns.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(seatPosition);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<SeatInfo> findAll() {
        final String _sql = "select * from AddOnPosition";
        // The second argument is the number of ? slots, 0 here, since the SQL has nothing to bind;
        // release() in finally hands the query back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs the query immediately and returns a cursor positioned before the first row, which
        // is why the loop below starts with moveToNext().
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Indexes are resolved once by name, before the loop. If the table lacks one of these
            // seven columns, getColumnIndexOrThrow throws IllegalArgumentException, no list is
            // returned and finally still cleans up.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsExpanded = _cursor.getColumnIndexOrThrow("isExpanded");
            final int _cursorIndexOfIsAddOn = _cursor.getColumnIndexOrThrow("isAddOn");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfCommuterId = _cursor.getColumnIndexOrThrow("commuter_id");
            final int _cursorIndexOfCommuterName = _cursor.getColumnIndexOrThrow("commuter_name");
            final int _cursorIndexOfSeatPosition = _cursor.getColumnIndexOrThrow("seat_position");
            // The capacity is the cursor's row count, so the list holds every row without growing.
            final List<SeatInfo> _result = new ArrayList<SeatInfo>(_cursor.getCount());
            // With zero rows the body never runs and the empty list is returned.
            while (_cursor.moveToNext()) {
                final SeatInfo _item;
                _item = new SeatInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The id column is stored in the count field, which is the same field the adapter
                // writes back into id.
                _item.count = _tmpId;
                final boolean _tmpIsExpanded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
                // Any nonzero integer reads as true; a stored 1 gives true, 0 gives false and 2
                // would also give true.
                _tmpIsExpanded = _tmp != 0;
                // The isExpanded column feeds isBooked, and the adapter writes isBooked back into
                // isExpanded, so the flag survives a round trip.
                _item.isBooked = _tmpIsExpanded;
                final boolean _tmpIsAddOn;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAddOn);
                _tmpIsAddOn = _tmp_1 != 0;
                _item.isAddOn = _tmpIsAddOn;
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _item.setTripId(_tmpTripId);
                final String _tmpCommuterId;
                _tmpCommuterId = _cursor.getString(_cursorIndexOfCommuterId);
                _item.setCommuterId(_tmpCommuterId);
                final String _tmpCommuterName;
                _tmpCommuterName = _cursor.getString(_cursorIndexOfCommuterName);
                _item.setCommuterName(_tmpCommuterName);
                final String _tmpSeatPosition;
                _tmpSeatPosition = _cursor.getString(_cursorIndexOfSeatPosition);
                _item.setSeatPosition(_tmpSeatPosition);
                _result.add(_item);
            }
            // A new list of new objects on each call; changing an item does not touch the table
            // until it is inserted again.
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both run even if reading a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before beginTransaction() and returned through release(_stmt)
        // after endTransaction(), even if executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try {
            // Clears the table in one statement. The count of deleted rows that
            // executeUpdateDelete() returns is discarded, so an already empty table is not an
            // error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllQuery.release(_stmt);
        }
    }

    @Override
    public List<SeatInfo> findByIsAddOn(Boolean isAddOn) {
        final String _sql = "select * from AddOnPosition where isAddOn =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // true maps to 1 and false to 0, the same values the insertion adapter writes. So
        // findByIsAddOn(true) matches rows inserted with isAddOn true. A null argument takes the
        // bindNull(1) path instead.
        final Integer _tmp;
        if(isAddOn == null) {
            _tmp = null;
        } else {
            _tmp = isAddOn ? 1 : 0;
        }
        // With a null argument the SQL becomes isAddOn = NULL, which is never true, so the result
        // is an empty list rather than every row.
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        // The filter is bound before the query runs; after that point the statement is only read,
        // until release() is called.
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsExpanded = _cursor.getColumnIndexOrThrow("isExpanded");
            final int _cursorIndexOfIsAddOn = _cursor.getColumnIndexOrThrow("isAddOn");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfCommuterId = _cursor.getColumnIndexOrThrow("commuter_id");
            final int _cursorIndexOfCommuterName = _cursor.getColumnIndexOrThrow("commuter_name");
            final int _cursorIndexOfSeatPosition = _cursor.getColumnIndexOrThrow("seat_position");
            // Sized to the number of matching rows, e.g. three add-on rows give capacity 3.
            final List<SeatInfo> _result = new ArrayList<SeatInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SeatInfo _item;
                _item = new SeatInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.count = _tmpId;
                final boolean _tmpIsExpanded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
                _tmpIsExpanded = _tmp_1 != 0;
                _item.isBooked = _tmpIsExpanded;
                final boolean _tmpIsAddOn;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddOn);
                _tmpIsAddOn = _tmp_2 != 0;
                _item.isAddOn = _tmpIsAddOn;
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _item.setTripId(_tmpTripId);
                final String _tmpCommuterId;
                _tmpCommuterId = _cursor.getString(_cursorIndexOfCommuterId);
                _item.setCommuterId(_tmpCommuterId);
                final String _tmpCommuterName;
                _tmpCommuterName = _cursor.getString(_cursorIndexOfCommuterName);
                _item.setCommuterName(_tmpCommuterName);
                final String _tmpSeatPosition;
                _tmpSeatPosition = _cursor.getString(_cursorIndexOfSeatPosition);
                _item.setSeatPosition(_tmpSeatPosition);
                _result.add(_item);
            }
            // Rows with isAddOn stored as any nonzero value other than 1 do not match true here,
            // even though the mapping above reads them back as true.
            return _result;
        } finally {
            // The cursor is closed and _statement.release() is called on every exit, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SeatInfo> findByCommuterId(String commuterId) {
        // An exact equality on commuter_id, so every row that shares the id is returned, not only
        // the first.
        final String _sql = "select * from AddOnPosition where commuter_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null commuter_id binds NULL. Because commuter_id = NULL matches no row, an empty list
        // comes back, not the rows whose commuter_id is NULL.
        if (commuterId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, commuterId);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsExpanded = _cursor.getColumnIndexOrThrow("isExpanded");
            final int _cursorIndexOfIsAddOn = _cursor.getColumnIndexOrThrow("isAddOn");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfCommuterId = _cursor.getColumnIndexOrThrow("commuter_id");
            final int _cursorIndexOfCommuterName = _cursor.getColumnIndexOrThrow("commuter_name");
            final int _cursorIndexOfSeatPosition = _cursor.getColumnIndexOrThrow("seat_position");
            final List<SeatInfo> _result = new ArrayList<SeatInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SeatInfo _item;
                _item = new SeatInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.count = _tmpId;
                final boolean _tmpIsExpanded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
                _tmpIsExpanded = _tmp != 0;
                _item.isBooked = _tmpIsExpanded;
                final boolean _tmpIsAddOn;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAddOn);
                _tmpIsAddOn = _tmp_1 != 0;
                _item.isAddOn = _tmpIsAddOn;
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _item.setTripId(_tmpTripId);
                final String _tmpCommuterId;
                _tmpCommuterId = _cursor.getString(_cursorIndexOfCommuterId);
                _item.setCommuterId(_tmpCommuterId);
                final String _tmpCommuterName;
                _tmpCommuterName = _cursor.getString(_cursorIndexOfCommuterName);
                _item.setCommuterName(_tmpCommuterName);
                final String _tmpSeatPosition;
                _tmpSeatPosition = _cursor.getString(_cursorIndexOfSeatPosition);
                _item.setSeatPosition(_tmpSeatPosition);
                _result.add(_item);
            }
            // The order of the rows is not fixed, since the SQL has no ORDER BY.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
