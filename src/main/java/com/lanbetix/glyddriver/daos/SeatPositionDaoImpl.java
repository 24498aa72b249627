/*
 * Persists and queries seat records as SeatPositionAddOn objects through a RoomDatabase. The
 * constructor builds one insertion adapter and four shared statements, each given this object and
 * the database. The delete and update methods acquire a statement, bind its ? slots inside a
 * transaction and hand it back in finally. The five read methods acquire a RoomSQLiteQuery, bind
 * at most one string, walk the cursor and copy eleven columns into new objects. Single-row lookups
 * return null when nothing matches, and list lookups return an empty list.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the Seatposition table. Every read maps the same eleven columns into a
 * SeatPositionAddOn. Every write runs beginTransaction(), then the work, then
 * setTransactionSuccessful(), with endTransaction() in a finally block.
 */
public final class SeatPositionDaoImpl implements SeatPositionDao {
    /**
     * Opens the transaction around each write and produces the cursor for each read.
     */
    private final RoomDatabase database;

    /**
     * Binds a SeatPositionAddOn into the insert statement; only insert uses it.
     */
    private final EntityInsertionAdapter<SeatPositionAddOn> insertionAdapter;

    /**
     * Shared statement with no ? slots, run by deleteAll.
     */
    private final SharedSQLiteStatement deleteAllQuery;

    /**
     * Shared statement whose slot 1 is bound to the commuter_id argument of deleteByCommuterId.
     */
    private final SharedSQLiteStatement removeByCommuterQuery;

    /**
     * Shared statement whose slot 1 is bound to the main_commuter_id argument of
     * deleteByMainCommuterId.
     */
    private final SharedSQLiteStatement removeByMainCommuterQuery;

    /**
     * Shared statement with seven ? slots, filled in a fixed order by updateSeatPosition.
     */
    private final SharedSQLiteStatement updateSeatQuery;

    /**
     * Every helper receives this instance and the same database, so the statements they prepare
     * run against the database whose transactions the methods below open.
     */
    public SeatPositionDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.insertionAdapter = new SeatPositionInsertionAdapter(this, _db);
        this.deleteAllQuery = new SeatPositionDeleteAll(this, _db);
        this.removeByCommuterQuery = new SeatPositionDeleteByCommuterId(this, _db);
        this.removeByMainCommuterQuery = new SeatPositionDeleteByMainCommuterId(this, _db);
        this.updateSeatQuery = new SeatPositionUpdateQuery(this, _db);
    }

    /**
     * A write that throws inside the adapter ends the transaction without marking it successful,
     * so nothing is committed.
     */
    @Override
    public void insert(SeatPositionAddOn seatPosition) {
        // endTransaction() is in the finally block, so it runs whether or not the adapter call
        // throws. setTransactionSuccessful() is reached only when insert(seatPosition) returns
        // normally.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(seatPosition);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Filters on main_commuter_id.
    @Override
    public List<SeatPositionAddOn> findByTripId(String trip_id) {
        // Whatever string is passed is matched against main_commuter_id, not trip_id. The second
        // argument to RoomSQLiteQuery.acquire is 1 here, matching the single ? in the SQL.
        final String _sql = "select * from Seatposition where main_commuter_id =?";
        // The second argument is the number of ? slots, 1 here. The query is handed back by
        // release() in finally, so it must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument binds NULL, and main_commuter_id = NULL is never true in SQL, so the
        // call then returns an empty list.
        if (trip_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, trip_id);
        }
        // Runs at once and returns a cursor positioned before the first row; the finally block
        // below must close it.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Eleven indexes are resolved once by name before the loop. If any column is missing,
            // getColumnIndexOrThrow throws IllegalArgumentException and no list is returned.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsExpanded = _cursor.getColumnIndexOrThrow("isExpanded");
            final int _cursorIndexOfIsAddOn = _cursor.getColumnIndexOrThrow("isAddOn");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfCommuterId = _cursor.getColumnIndexOrThrow("commuter_id");
            final int _cursorIndexOfCommuterName = _cursor.getColumnIndexOrThrow("commuter_name");
            final int _cursorIndexOfSeatPosition = _cursor.getColumnIndexOrThrow("seat_position");
            final int _cursorIndexOfMainCommuterId = _cursor.getColumnIndexOrThrow("main_commuter_id");
            final int _cursorIndexOfMainCommuterName = _cursor.getColumnIndexOrThrow("main_commuter_name");
            final int _cursorIndexOfIsWithAddOn = _cursor.getColumnIndexOrThrow("isWithAddOn");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            // Sized to the row count, e.g. four rows sharing the main commuter give capacity 4.
            final List<SeatPositionAddOn> _result = new ArrayList<SeatPositionAddOn>(_cursor.getCount());
            // With zero rows the body never runs and the empty list is returned, never null.
            while (_cursor.moveToNext()) {
                final SeatPositionAddOn _item;
                _item = new SeatPositionAddOn();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The id column is stored in the count field.
                _item.count = _tmpId;
                final boolean _tmpIsExpanded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
                // Any nonzero integer reads as true; a stored 1 gives true and 0 gives false.
                _tmpIsExpanded = _tmp != 0;
                // The isExpanded column feeds the isBooked field, not a field of its own name.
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
                final String _tmpMainCommuterId;
                _tmpMainCommuterId = _cursor.getString(_cursorIndexOfMainCommuterId);
                _item.setMainCommuterId(_tmpMainCommuterId);
                final String _tmpMainCommuterName;
                _tmpMainCommuterName = _cursor.getString(_cursorIndexOfMainCommuterName);
                _item.setMainCommuterName(_tmpMainCommuterName);
                final boolean _tmpIsWithAddOn;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWithAddOn);
                _tmpIsWithAddOn = _tmp_2 != 0;
                // The isWithAddOn column is set through setWithAddOn, using the same nonzero rule.
                _item.setWithAddOn(_tmpIsWithAddOn);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                // The isSelected column is passed to setConfirmed, not to a setter named after the
                // column.
                _item.setConfirmed(_tmpIsSelected);
                _result.add(_item);
            }
            // The order of the rows is not fixed, since the SQL has no ORDER BY.
            return _result;
        } finally {
            // Runs on every exit, including when getColumnIndexOrThrow throws. The cursor is
            // closed first, then _statement.release() is called.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByCommuterId(String commuter_id) {
        // The statement is taken from removeByCommuterQuery before beginTransaction(). It goes back
        // through release(_stmt) after endTransaction() on every path.
        final SupportSQLiteStatement _stmt = this.removeByCommuterQuery.acquire();
        this.database.beginTransaction();
        try {
            // The bind sits inside try, so even a failing bind still reaches endTransaction() and
            // the statement's release.
            if (commuter_id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, commuter_id);
            }
            // setTransactionSuccessful() follows executeUpdateDelete() only when
            // executeUpdateDelete() returns normally. If executeUpdateDelete() throws, the finally
            // block still calls endTransaction() and hands the statement back.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Returns the statement to removeByCommuterQuery so a later call can reuse it instead
            // of preparing it again.
            this.removeByCommuterQuery.release(_stmt);
        }
    }

    /**
     * Returns an object for one matching row, or null when no row has that commuter_id.
     */
    @Override
    public SeatPositionAddOn findByCommuterId(String commuter_id) {
        final String _sql = "select * from Seatposition where commuter_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null commuter_id binds NULL, which no row equals, so the method returns null.
        if (commuter_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, commuter_id);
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
            final int _cursorIndexOfMainCommuterId = _cursor.getColumnIndexOrThrow("main_commuter_id");
            final int _cursorIndexOfMainCommuterName = _cursor.getColumnIndexOrThrow("main_commuter_name");
            final int _cursorIndexOfIsWithAddOn = _cursor.getColumnIndexOrThrow("isWithAddOn");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final SeatPositionAddOn _result;
            // Only the first row is read. If several rows share a commuter_id, SQL fixes no order
            // without ORDER BY, so which of them comes back is not guaranteed.
            if (_cursor.moveToFirst()) {
                _result = new SeatPositionAddOn();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Same column-to-field mapping as the list methods: id goes into count and
                // isExpanded into isBooked.
                _result.count = _tmpId;
                final boolean _tmpIsExpanded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
                _tmpIsExpanded = _tmp != 0;
                _result.isBooked = _tmpIsExpanded;
                final boolean _tmpIsAddOn;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAddOn);
                _tmpIsAddOn = _tmp_1 != 0;
                _result.isAddOn = _tmpIsAddOn;
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _result.setTripId(_tmpTripId);
                final String _tmpCommuterId;
                _tmpCommuterId = _cursor.getString(_cursorIndexOfCommuterId);
                _result.setCommuterId(_tmpCommuterId);
                final String _tmpCommuterName;
                _tmpCommuterName = _cursor.getString(_cursorIndexOfCommuterName);
                _result.setCommuterName(_tmpCommuterName);
                final String _tmpSeatPosition;
                _tmpSeatPosition = _cursor.getString(_cursorIndexOfSeatPosition);
                _result.setSeatPosition(_tmpSeatPosition);
                final String _tmpMainCommuterId;
                _tmpMainCommuterId = _cursor.getString(_cursorIndexOfMainCommuterId);
                _result.setMainCommuterId(_tmpMainCommuterId);
                final String _tmpMainCommuterName;
                _tmpMainCommuterName = _cursor.getString(_cursorIndexOfMainCommuterName);
                _result.setMainCommuterName(_tmpMainCommuterName);
                final boolean _tmpIsWithAddOn;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWithAddOn);
                _tmpIsWithAddOn = _tmp_2 != 0;
                _result.setWithAddOn(_tmpIsWithAddOn);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                _result.setConfirmed(_tmpIsSelected);
            } else {
                // With no matching row the result is null rather than an empty object, so callers
                // must check it before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByMainCommuterId(String main_commuter_id) {
        // Same order as deleteByCommuterId: acquire, beginTransaction(), bind slot 1,
        // executeUpdateDelete(), setTransactionSuccessful(), then endTransaction() and release in
        // finally.
        final SupportSQLiteStatement _stmt = this.removeByMainCommuterQuery.acquire();
        this.database.beginTransaction();
        try {
            // Binding happens after beginTransaction() and inside try, as in deleteByCommuterId.
            if (main_commuter_id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, main_commuter_id);
            }
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.removeByMainCommuterQuery.release(_stmt);
        }
    }

    // Returns the rows whose commuter_id differs from the given one.
    @Override
    public List<SeatPositionAddOn> findByMainCommuterId(String commuter_id) {
        // The != excludes rows whose commuter_id is NULL as well as the given id. With argument c1
        // and rows c1, c2 and NULL, only c2 is returned.
        final String _sql = "select * from Seatposition where commuter_id !=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument yields commuter_id != NULL, which is never true, so the list comes back
        // empty.
        if (commuter_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, commuter_id);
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
            final int _cursorIndexOfMainCommuterId = _cursor.getColumnIndexOrThrow("main_commuter_id");
            final int _cursorIndexOfMainCommuterName = _cursor.getColumnIndexOrThrow("main_commuter_name");
            final int _cursorIndexOfIsWithAddOn = _cursor.getColumnIndexOrThrow("isWithAddOn");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final List<SeatPositionAddOn> _result = new ArrayList<SeatPositionAddOn>(_cursor.getCount());
            // Each row becomes a new SeatPositionAddOn; with zero rows the empty list is returned.
            while (_cursor.moveToNext()) {
                final SeatPositionAddOn _item;
                _item = new SeatPositionAddOn();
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
                final String _tmpMainCommuterId;
                _tmpMainCommuterId = _cursor.getString(_cursorIndexOfMainCommuterId);
                _item.setMainCommuterId(_tmpMainCommuterId);
                final String _tmpMainCommuterName;
                _tmpMainCommuterName = _cursor.getString(_cursorIndexOfMainCommuterName);
                _item.setMainCommuterName(_tmpMainCommuterName);
                final boolean _tmpIsWithAddOn;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWithAddOn);
                _tmpIsWithAddOn = _tmp_2 != 0;
                // The isWithAddOn and isSelected columns use the same nonzero-is-true rule as
                // isExpanded.
                _item.setWithAddOn(_tmpIsWithAddOn);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                _item.setConfirmed(_tmpIsSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        // No value is bound because this statement takes no arguments. It is handed back in
        // finally even if executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try {
            // Runs once with nothing bound. The count of deleted rows it returns is discarded, so
            // an already empty table is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllQuery.release(_stmt);
        }
    }

    /**
     * The slot order follows the placeholders of the statement that updateSeatQuery supplies, not
     * the parameter order. commuter_id is slot 1, new_seat_position slot 2, new_isAddOn slot 3,
     * new_commuter_name slot 4 and new_main_commuter_name slot 5. new_isAddOn_1 is slot 6, and
     * main_commuter_id, the third parameter, is slot 7.
     */
    @Override
    public void updateSeatPosition(String commuter_id, String new_seat_position, String main_commuter_id,
            boolean new_isAddOn, String new_commuter_name, String new_main_commuter_name,
            boolean new_isAddOn_1) {
        // The statement is acquired before beginTransaction() and released after endTransaction()
        // in finally, on every path.
        final SupportSQLiteStatement _stmt = this.updateSeatQuery.acquire();
        this.database.beginTransaction();
        try {
            // Each null string is bound as SQL NULL, not as an empty string.
            if (commuter_id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, commuter_id);
            }
            if (new_seat_position == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, new_seat_position);
            }
            final int _tmp;
            // A boolean becomes 1 or 0; new_isAddOn true binds 1, which the read methods turn back
            // into true through != 0.
            _tmp = new_isAddOn ? 1 : 0;
            _stmt.bindLong(3, _tmp);
            if (new_commuter_name == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, new_commuter_name);
            }
            if (new_main_commuter_name == null) {
                _stmt.bindNull(5);
            } else {
                _stmt.bindString(5, new_main_commuter_name);
            }
            final int _tmp_1;
            // The second boolean is bound independently of new_isAddOn, so the two may carry
            // different values.
            _tmp_1 = new_isAddOn_1 ? 1 : 0;
            _stmt.bindLong(6, _tmp_1);
            if (main_commuter_id == null) {
                _stmt.bindNull(7);
            } else {
                _stmt.bindString(7, main_commuter_id);
            }
            // executeUpdateDelete() runs only after all seven slots are set.
            _stmt.executeUpdateDelete();
            // Reached only when executeUpdateDelete() returns. The count of changed rows is not
            // checked, so an update that touches zero rows still commits.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Hands the statement back to updateSeatQuery after the transaction ends, even if a
            // bind or the update threw.
            this.updateSeatQuery.release(_stmt);
        }
    }

    /**
     * Returns the first row whose seat_position equals the argument, or null; a null argument
     * always yields null, since = NULL matches nothing.
     */
    @Override
    public SeatPositionAddOn findBySeatPosition(String seat_position) {
        final String _sql = "select * from Seatposition where seat_position =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Only one slot is bound here, matching the single ? in the SQL above.
        if (seat_position == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, seat_position);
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
            final int _cursorIndexOfMainCommuterId = _cursor.getColumnIndexOrThrow("main_commuter_id");
            final int _cursorIndexOfMainCommuterName = _cursor.getColumnIndexOrThrow("main_commuter_name");
            final int _cursorIndexOfIsWithAddOn = _cursor.getColumnIndexOrThrow("isWithAddOn");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final SeatPositionAddOn _result;
            // Same first-row rule as findByCommuterId; any further rows with the same
            // seat_position are ignored.
            if (_cursor.moveToFirst()) {
                _result = new SeatPositionAddOn();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.count = _tmpId;
                final boolean _tmpIsExpanded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
                _tmpIsExpanded = _tmp != 0;
                _result.isBooked = _tmpIsExpanded;
                final boolean _tmpIsAddOn;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAddOn);
                _tmpIsAddOn = _tmp_1 != 0;
                _result.isAddOn = _tmpIsAddOn;
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                _result.setTripId(_tmpTripId);
                final String _tmpCommuterId;
                _tmpCommuterId = _cursor.getString(_cursorIndexOfCommuterId);
                _result.setCommuterId(_tmpCommuterId);
                final String _tmpCommuterName;
                _tmpCommuterName = _cursor.getString(_cursorIndexOfCommuterName);
                _result.setCommuterName(_tmpCommuterName);
                final String _tmpSeatPosition;
                _tmpSeatPosition = _cursor.getString(_cursorIndexOfSeatPosition);
                _result.setSeatPosition(_tmpSeatPosition);
                final String _tmpMainCommuterId;
                _tmpMainCommuterId = _cursor.getString(_cursorIndexOfMainCommuterId);
                _result.setMainCommuterId(_tmpMainCommuterId);
                final String _tmpMainCommuterName;
                _tmpMainCommuterName = _cursor.getString(_cursorIndexOfMainCommuterName);
                _result.setMainCommuterName(_tmpMainCommuterName);
                final boolean _tmpIsWithAddOn;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWithAddOn);
                _tmpIsWithAddOn = _tmp_2 != 0;
                _result.setWithAddOn(_tmpIsWithAddOn);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                _result.setConfirmed(_tmpIsSelected);
            } else {
                // No row has that seat_position, so callers get null and must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of Seatposition, or an empty list when the table has none.
     */
    @Override
    public List<SeatPositionAddOn> getAll() {
        final String _sql = "select * from Seatposition";
        // Zero slots, because the SQL has no ? to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsExpanded = _cursor.getColumnIndexOrThrow("isExpanded");
            final int _cursorIndexOfIsAddOn = _cursor.getColumnIndexOrThrow("isAddOn");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
            final int _cursorIndexOfCommuterId = _cursor.getColumnIndexOrThrow("commuter_id");
            final int _cursorIndexOfCommuterName = _cursor.getColumnIndexOrThrow("commuter_name");
            final int _cursorIndexOfSeatPosition = _cursor.getColumnIndexOrThrow("seat_position");
            final int _cursorIndexOfMainCommuterId = _cursor.getColumnIndexOrThrow("main_commuter_id");
            final int _cursorIndexOfMainCommuterName = _cursor.getColumnIndexOrThrow("main_commuter_name");
            final int _cursorIndexOfIsWithAddOn = _cursor.getColumnIndexOrThrow("isWithAddOn");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            // Sized to the whole table's row count.
            final List<SeatPositionAddOn> _result = new ArrayList<SeatPositionAddOn>(_cursor.getCount());
            // Each pass copies one row into a new object, so changes to a returned item are not
            // written back until it is inserted again.
            while (_cursor.moveToNext()) {
                final SeatPositionAddOn _item;
                _item = new SeatPositionAddOn();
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
                final String _tmpMainCommuterId;
                _tmpMainCommuterId = _cursor.getString(_cursorIndexOfMainCommuterId);
                _item.setMainCommuterId(_tmpMainCommuterId);
                final String _tmpMainCommuterName;
                _tmpMainCommuterName = _cursor.getString(_cursorIndexOfMainCommuterName);
                _item.setMainCommuterName(_tmpMainCommuterName);
                final boolean _tmpIsWithAddOn;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWithAddOn);
                _tmpIsWithAddOn = _tmp_2 != 0;
                _item.setWithAddOn(_tmpIsWithAddOn);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                // isSelected reaches the object only through setConfirmed; code reading it back
                // must use the matching getter on SeatPositionAddOn.
                _item.setConfirmed(_tmpIsSelected);
                _result.add(_item);
            }
            // Rows come back in whatever order SQLite produces, since the SQL has no ORDER BY.
            return _result;
        } finally {
            // The cursor is closed and the query is released even when a column lookup or a setter
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
