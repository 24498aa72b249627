/*
 * Implements the abstract database by handing out one lazily built DAO per table and by giving
 * Room the schema callback it runs when the file is created, opened or migrated. createOpenHelper
 * wraps DbSchemaCallback in a RoomOpenHelper and builds the platform open helper from the caller's
 * configuration. Room then drives createAllTables, onCreate, onOpen and validateMigration through
 * that helper. The five table names recur in the invalidation tracker, in clearAllTables and in
 * the callback, so a table added or renamed must change in each place. Every DAO receives this
 * object and shares its connection and transactions.
 */
package com.lanbetix.glyddriver.daos;

import java.util.HashSet;
import java.util.HashMap;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class GlydDriverDb_Impl extends GlydDriverDb {
  /**
   * Each DAO field stays null until its getter first runs, then keeps the same instance for the
   * life of the database. volatile lets a thread that reads the field outside the lock see a fully
   * built object.
   */
  private volatile SeatPositionDao _seatPositionDao;

  private volatile PastTripDao _pastTripDao;

  private volatile CheckListDao _checkListDao;

  private volatile EventDao _eventDao;

  private volatile AddOnPositionDao _addOnPositionDao;

  @Override
  public AddOnPositionDao addOnPositionDao() {
    // The unlocked read serves every call after the first. Only early callers take the lock, and
    // the second null test inside it stops two threads that both saw null from building two DAOs.
    // The other four getters follow the same steps.
    if (_addOnPositionDao != null) {
      return _addOnPositionDao;
    } else {
      synchronized(this) {
        if(_addOnPositionDao == null) {
          _addOnPositionDao = new AddOnPositionDaoImpl(this);
        }
        return _addOnPositionDao;
      }
    }
  }

  @Override
  public CheckListDao checkListDao() {
    if (_checkListDao != null) {
      return _checkListDao;
    } else {
      synchronized(this) {
        if(_checkListDao == null) {
          _checkListDao = new CheckListDaoImpl(this);
        }
        return _checkListDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDaoImpl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public PastTripDao pastTripDao() {
    if (_pastTripDao != null) {
      return _pastTripDao;
    } else {
      synchronized(this) {
        if(_pastTripDao == null) {
          // PastTripDao_Impl writes to the PastTrips table but works with the SeatPosition model
          // class, which the identical column lists make possible.
          _pastTripDao = new PastTripDao_Impl(this);
        }
        return _pastTripDao;
      }
    }
  }

  @Override
  public SeatPositionDao seatPositionDao() {
    if (_seatPositionDao != null) {
      return _seatPositionDao;
    } else {
      synchronized(this) {
        if(_seatPositionDao == null) {
          _seatPositionDao = new SeatPositionDaoImpl(this);
        }
        return _seatPositionDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These are the tables whose writes the tracker watches. A table left out of this list changes
    // without any observer being told.
    return new InvalidationTracker(this, "SeatPosition", "PastTrips", "CheckLists", "Events", "AddOnPosition");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version Room compares with the file's stored version to choose between
    // creating, migrating or just opening. On open, RoomOpenHelper reads the stored hash and
    // throws unless it equals one of the two strings here; createAllTables writes the first one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new DbSchemaCallback(this, 4),
        "0b8dd5c859d63b543831bb50eb897216", "c2da62985ad9d912b337eb72e5cebfd7");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    // The platform helper gets the file name and the RoomOpenHelper as its callback, so SQLite's
    // create, upgrade and open events reach DbSchemaCallback through it. The factory in the
    // configuration decides which helper implementation is built.
    _sqliteConfig.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigCompat = _sqliteConfig.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigCompat);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, then empties the five tables inside one transaction. If
    // any delete throws, endTransaction runs without setTransactionSuccessful, so all of the
    // deletes roll back. The tables themselves remain, and DELETE does not reset the AUTOINCREMENT
    // counters, so new rows get ids above the old maximum.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // None of the CREATE statements declares a foreign key, so the order of the deletes has no
      // effect.
      for (String table : new String[] {"SeatPosition", "PastTrips", "CheckLists", "Events", "AddOnPosition"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * The table definitions appear three times in this class: the CREATE statements, the DROP list and
   * the expected columns in validateMigration. A column changed in one place but not the others makes
   * validateMigration throw.
   */
  static class DbSchemaCallback extends RoomOpenHelper.Delegate {
      /**
       * The database object whose callback list and current-connection field the hooks below read
       * and set.
       */
      final GlydDriverDb_Impl db;

      /**
       * version goes to RoomOpenHelper.Delegate; createOpenHelper passes 4.
       */
      DbSchemaCallback(GlydDriverDb_Impl db, int version) {
        super(version);
        this.db = db;
      }

      // Creates all tables and the master table holding the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes rerunning harmless, but an existing table with different columns is
        // left as it is. That mismatch only shows up in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SeatPosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isExpanded` INTEGER NOT NULL, `isAddOn` INTEGER NOT NULL, `trip_id` TEXT, `commuter_id` TEXT, `commuter_name` TEXT, `seat_position` TEXT, `main_commuter_id` TEXT, `main_commuter_name` TEXT, `isWithAddOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
        // PastTrips repeats SeatPosition's eleven columns exactly, and AddOnPosition below takes
        // the first seven of them. This is why PastTripDao_Impl can bind a SeatPosition object
        // into PastTrips.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PastTrips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isExpanded` INTEGER NOT NULL, `isAddOn` INTEGER NOT NULL, `trip_id` TEXT, `commuter_id` TEXT, `commuter_name` TEXT, `seat_position` TEXT, `main_commuter_id` TEXT, `main_commuter_name` TEXT, `isWithAddOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
        // CheckLists stores its flags (is_mandatory, is_selected, is_clicked, is_updated) as
        // nullable TEXT, not INTEGER. Only checklist_order is NOT NULL besides id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckLists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checklist_id` TEXT, `name` TEXT, `is_mandatory` TEXT, `checklist_order` INTEGER NOT NULL, `is_selected` TEXT, `is_clicked` TEXT, `selected_tab` TEXT, `issue_type` TEXT, `is_updated` TEXT, `encoded_image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT, `recorded_on` TEXT, `response` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AddOnPosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isExpanded` INTEGER NOT NULL, `isAddOn` INTEGER NOT NULL, `trip_id` TEXT, `commuter_id` TEXT, `commuter_name` TEXT, `seat_position` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row, so a rerun
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0b8dd5c859d63b543831bb50eb897216\")");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drops run on a file where some tables were never created.
        // room_master_table is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `SeatPosition`");
        _db.execSQL("DROP TABLE IF EXISTS `PastTrips`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckLists`");
        _db.execSQL("DROP TABLE IF EXISTS `Events`");
        _db.execSQL("DROP TABLE IF EXISTS `AddOnPosition`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, and then the loop is skipped. The size is read once, before the
        // loop starts.
        if (db.mCallbacks != null) {
          final int _size = db.mCallbacks.size();
          for (int i = 0; i < _size; i++) {
            db.mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      // Stores the opened database, initializes it and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before the
        // registered callbacks run. The callbacks therefore run only after this object already
        // holds the connection.
        db.mDatabase = _db;
        db.internalInitInvalidationTracker(_db);
        if (db.mCallbacks != null) {
          final int _size = db.mCallbacks.size();
          for (int i = 0; i < _size; i++) {
            db.mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      // Checks that every table matches the expected schema after a migration.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo from column name, declared type, NOT NULL flag
        // and primary-key position (1 for id, 0 for the rest). It then reads the actual structure
        // from the file with TableInfo.read and throws at the first table that differs, so later
        // tables go unchecked. Example: a migration that left SeatPosition without isSelected
        // reads back ten columns against these eleven, equals fails, and the message prints both
        // lists.
        final HashMap<String, TableInfo.Column> _columnsSeatPosition = new HashMap<String, TableInfo.Column>(11);
        _columnsSeatPosition.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSeatPosition.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0));
        _columnsSeatPosition.put("isAddOn", new TableInfo.Column("isAddOn", "INTEGER", true, 0));
        _columnsSeatPosition.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
        _columnsSeatPosition.put("commuter_id", new TableInfo.Column("commuter_id", "TEXT", false, 0));
        _columnsSeatPosition.put("commuter_name", new TableInfo.Column("commuter_name", "TEXT", false, 0));
        _columnsSeatPosition.put("seat_position", new TableInfo.Column("seat_position", "TEXT", false, 0));
        _columnsSeatPosition.put("main_commuter_id", new TableInfo.Column("main_commuter_id", "TEXT", false, 0));
        _columnsSeatPosition.put("main_commuter_name", new TableInfo.Column("main_commuter_name", "TEXT", false, 0));
        _columnsSeatPosition.put("isWithAddOn", new TableInfo.Column("isWithAddOn", "INTEGER", true, 0));
        _columnsSeatPosition.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        // No foreign keys or indices are expected on any of the five tables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeatPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeatPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeatPosition = new TableInfo("SeatPosition", _columnsSeatPosition, _foreignKeysSeatPosition, _indicesSeatPosition);
        final TableInfo _existingSeatPosition = TableInfo.read(_db, "SeatPosition");
        // The comparison is also false when the table is missing entirely, because the read
        // structure then has no columns to match these eleven.
        if (! _infoSeatPosition.equals(_existingSeatPosition)) {
          throw new IllegalStateException("Migration didn't properly handle SeatPosition(com.lanbetix.glyddriver.daos.model.SeatPosition).\n"
                  + " Expected:\n" + _infoSeatPosition + "\n"
                  + " Found:\n" + _existingSeatPosition);
        }
        final HashMap<String, TableInfo.Column> _columnsPastTrips = new HashMap<String, TableInfo.Column>(11);
        _columnsPastTrips.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPastTrips.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0));
        _columnsPastTrips.put("isAddOn", new TableInfo.Column("isAddOn", "INTEGER", true, 0));
        _columnsPastTrips.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
        _columnsPastTrips.put("commuter_id", new TableInfo.Column("commuter_id", "TEXT", false, 0));
        _columnsPastTrips.put("commuter_name", new TableInfo.Column("commuter_name", "TEXT", false, 0));
        _columnsPastTrips.put("seat_position", new TableInfo.Column("seat_position", "TEXT", false, 0));
        _columnsPastTrips.put("main_commuter_id", new TableInfo.Column("main_commuter_id", "TEXT", false, 0));
        _columnsPastTrips.put("main_commuter_name", new TableInfo.Column("main_commuter_name", "TEXT", false, 0));
        _columnsPastTrips.put("isWithAddOn", new TableInfo.Column("isWithAddOn", "INTEGER", true, 0));
        _columnsPastTrips.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPastTrips = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPastTrips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPastTrips = new TableInfo("PastTrips", _columnsPastTrips, _foreignKeysPastTrips, _indicesPastTrips);
        final TableInfo _existingPastTrips = TableInfo.read(_db, "PastTrips");
        if (! _infoPastTrips.equals(_existingPastTrips)) {
          throw new IllegalStateException("Migration didn't properly handle PastTrips(com.lanbetix.glyddriver.daos.model.PastTrips).\n"
                  + " Expected:\n" + _infoPastTrips + "\n"
                  + " Found:\n" + _existingPastTrips);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckLists = new HashMap<String, TableInfo.Column>(11);
        _columnsCheckLists.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCheckLists.put("checklist_id", new TableInfo.Column("checklist_id", "TEXT", false, 0));
        _columnsCheckLists.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCheckLists.put("is_mandatory", new TableInfo.Column("is_mandatory", "TEXT", false, 0));
        _columnsCheckLists.put("checklist_order", new TableInfo.Column("checklist_order", "INTEGER", true, 0));
        _columnsCheckLists.put("is_selected", new TableInfo.Column("is_selected", "TEXT", false, 0));
        _columnsCheckLists.put("is_clicked", new TableInfo.Column("is_clicked", "TEXT", false, 0));
        _columnsCheckLists.put("selected_tab", new TableInfo.Column("selected_tab", "TEXT", false, 0));
        _columnsCheckLists.put("issue_type", new TableInfo.Column("issue_type", "TEXT", false, 0));
        _columnsCheckLists.put("is_updated", new TableInfo.Column("is_updated", "TEXT", false, 0));
        _columnsCheckLists.put("encoded_image", new TableInfo.Column("encoded_image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckLists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckLists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckLists = new TableInfo("CheckLists", _columnsCheckLists, _foreignKeysCheckLists, _indicesCheckLists);
        final TableInfo _existingCheckLists = TableInfo.read(_db, "CheckLists");
        if (! _infoCheckLists.equals(_existingCheckLists)) {
          throw new IllegalStateException("Migration didn't properly handle CheckLists(com.lanbetix.glyddriver.daos.model.CheckLists).\n"
                  + " Expected:\n" + _infoCheckLists + "\n"
                  + " Found:\n" + _existingCheckLists);
        }
        // Events has only id and three nullable TEXT columns, so rows with a null event_type,
        // recorded_on or response pass both the CREATE constraints and this check.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEvents.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0));
        _columnsEvents.put("recorded_on", new TableInfo.Column("recorded_on", "TEXT", false, 0));
        _columnsEvents.put("response", new TableInfo.Column("response", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "Events");
        if (! _infoEvents.equals(_existingEvents)) {
          throw new IllegalStateException("Migration didn't properly handle Events(com.lanbetix.glyddriver.daos.model.Events).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // AddOnPosition is checked last, so it is reached only when the four tables before it all
        // match.
        final HashMap<String, TableInfo.Column> _columnsAddOnPosition = new HashMap<String, TableInfo.Column>(7);
        _columnsAddOnPosition.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAddOnPosition.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0));
        _columnsAddOnPosition.put("isAddOn", new TableInfo.Column("isAddOn", "INTEGER", true, 0));
        _columnsAddOnPosition.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0));
        _columnsAddOnPosition.put("commuter_id", new TableInfo.Column("commuter_id", "TEXT", false, 0));
        _columnsAddOnPosition.put("commuter_name", new TableInfo.Column("commuter_name", "TEXT", false, 0));
        _columnsAddOnPosition.put("seat_position", new TableInfo.Column("seat_position", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddOnPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddOnPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddOnPosition = new TableInfo("AddOnPosition", _columnsAddOnPosition, _foreignKeysAddOnPosition, _indicesAddOnPosition);
        final TableInfo _existingAddOnPosition = TableInfo.read(_db, "AddOnPosition");
        if (! _infoAddOnPosition.equals(_existingAddOnPosition)) {
          throw new IllegalStateException("Migration didn't properly handle AddOnPosition(com.lanbetix.glyddriver.daos.model.AddOnPosition).\n"
                  + " Expected:\n" + _infoAddOnPosition + "\n"
                  + " Found:\n" + _existingAddOnPosition);
        }
      }
    }
}
