package com.lanbetix.glyddriver.daos;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The table definitions appear three times in this class: the CREATE statements, the DROP list and
 * the expected columns in e. A column changed in one place but not the others makes e throw.
 */
class DbSchemaCallback extends b.p.h_2.a_2 {
    final GlydDriverDb_Impl db;

    DbSchemaCallback(GlydDriverDb_Impl db, int version) {
      super(version);
      this.db = db;
    }

    // Creates all tables and the master table holding the schema identity hash.
    @Override
    public void a(b.q.a.b_2 _db) {
      // IF NOT EXISTS makes rerunning harmless, but an existing table with different columns is
      // left as it is. That mismatch only shows up in e.
      _db.b("CREATE TABLE IF NOT EXISTS `SeatPosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isExpanded` INTEGER NOT NULL, `isAddOn` INTEGER NOT NULL, `trip_id` TEXT, `commuter_id` TEXT, `commuter_name` TEXT, `seat_position` TEXT, `main_commuter_id` TEXT, `main_commuter_name` TEXT, `isWithAddOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
      // PastTrips has the same eleven columns as SeatPosition. PastTripInsertAdapter binds them by
      // position, so changing the order or count here also means changing it there.
      _db.b("CREATE TABLE IF NOT EXISTS `PastTrips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isExpanded` INTEGER NOT NULL, `isAddOn` INTEGER NOT NULL, `trip_id` TEXT, `commuter_id` TEXT, `commuter_name` TEXT, `seat_position` TEXT, `main_commuter_id` TEXT, `main_commuter_name` TEXT, `isWithAddOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
      _db.b("CREATE TABLE IF NOT EXISTS `CheckLists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checklist_id` TEXT, `name` TEXT, `is_mandatory` TEXT, `checklist_order` INTEGER NOT NULL, `is_selected` TEXT, `is_clicked` TEXT, `selected_tab` TEXT, `issue_type` TEXT, `is_updated` TEXT, `encoded_image` TEXT)");
      _db.b("CREATE TABLE IF NOT EXISTS `Events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT, `recorded_on` TEXT, `response` TEXT)");
      _db.b("CREATE TABLE IF NOT EXISTS `AddOnPosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isExpanded` INTEGER NOT NULL, `isAddOn` INTEGER NOT NULL, `trip_id` TEXT, `commuter_id` TEXT, `commuter_name` TEXT, `seat_position` TEXT)");
      _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // OR REPLACE with a fixed id overwrites the row instead of adding another, so this table
      // holds a single identity row.
      _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0b8dd5c859d63b543831bb50eb897216\")");
    }

    // Drops all tables.
    @Override
    public void b(b.q.a.b_2 _db) {
      // Only the five entity tables are dropped; room_master_table stays. No foreign keys are
      // declared, so the drop order carries no dependency.
      _db.b("DROP TABLE IF EXISTS `SeatPosition`");
      _db.b("DROP TABLE IF EXISTS `PastTrips`");
      _db.b("DROP TABLE IF EXISTS `CheckLists`");
      _db.b("DROP TABLE IF EXISTS `Events`");
      _db.b("DROP TABLE IF EXISTS `AddOnPosition`");
    }

    // Notifies the registered callbacks that the database was created.
    @Override
    protected void c(b.q.a.b_2 _db) {
      // g may be null, and then the loop is skipped. The size is read once, before the loop
      // starts.
      if (db.g != null) {
        final int _size = db.g.size();
        for (int i = 0; i < _size; i++) {
          db.g.get(i).a(_db);
        }
      }
    }

    // Stores the opened database, initializes it and notifies the registered callbacks.
    @Override
    public void d(b.q.a.b_2 _db) {
      // The field is assigned before the call below and before the loop, so both run after it is
      // set.
      db.a = _db;
      db.a(_db);
      if (db.g != null) {
        final int _size = db.g.size();
        for (int i = 0; i < _size; i++) {
          db.g.get(i).b(_db);
        }
      }
    }

    // Checks that every table matches the expected schema after a migration.
    @Override
    protected void e(b.q.a.b_2 _db) {
      // The capacity of 11 equals the column count. The third argument is true exactly for the
      // columns declared NOT NULL, and the fourth is 1 only for id, the primary key.
      final HashMap<String, b.p.b.b_2.a_2> _columnsSeatPosition = new HashMap<String, b.p.b.b_2.a_2>(11);
      _columnsSeatPosition.put("id", new b.p.b.b_2.a_2("id", "INTEGER", true, 1));
      _columnsSeatPosition.put("isExpanded", new b.p.b.b_2.a_2("isExpanded", "INTEGER", true, 0));
      _columnsSeatPosition.put("isAddOn", new b.p.b.b_2.a_2("isAddOn", "INTEGER", true, 0));
      _columnsSeatPosition.put("trip_id", new b.p.b.b_2.a_2("trip_id", "TEXT", false, 0));
      _columnsSeatPosition.put("commuter_id", new b.p.b.b_2.a_2("commuter_id", "TEXT", false, 0));
      _columnsSeatPosition.put("commuter_name", new b.p.b.b_2.a_2("commuter_name", "TEXT", false, 0));
      _columnsSeatPosition.put("seat_position", new b.p.b.b_2.a_2("seat_position", "TEXT", false, 0));
      _columnsSeatPosition.put("main_commuter_id", new b.p.b.b_2.a_2("main_commuter_id", "TEXT", false, 0));
      _columnsSeatPosition.put("main_commuter_name", new b.p.b.b_2.a_2("main_commuter_name", "TEXT", false, 0));
      _columnsSeatPosition.put("isWithAddOn", new b.p.b.b_2.a_2("isWithAddOn", "INTEGER", true, 0));
      _columnsSeatPosition.put("isSelected", new b.p.b.b_2.a_2("isSelected", "INTEGER", true, 0));
      // Empty sets mean no foreign keys or indices are expected. An index added to the CREATE
      // statement must also be added here, or the comparison fails.
      final HashSet<b.p.b.b_2.b_3> _foreignKeysSeatPosition = new HashSet<b.p.b.b_2.b_3>(0);
      final HashSet<b.p.b.b_2.d_2> _indicesSeatPosition = new HashSet<b.p.b.b_2.d_2>(0);
      final b.p.b.b_2 _infoSeatPosition = new b.p.b.b_2("SeatPosition", _columnsSeatPosition, _foreignKeysSeatPosition, _indicesSeatPosition);
      final b.p.b.b_2 _existingSeatPosition = b.p.b.b_2.a(_db, "SeatPosition");
      // Any difference, such as an extra column, a missing column or a changed type, throws with
      // both descriptions. Nothing is repaired.
      if (! _infoSeatPosition.equals(_existingSeatPosition)) {
        throw new IllegalStateException("Migration didn't properly handle SeatPosition(com.lanbetix.glyddriver.daos.model.SeatPosition).\n"
                + " Expected:\n" + _infoSeatPosition + "\n"
                + " Found:\n" + _existingSeatPosition);
      }
      final HashMap<String, b.p.b.b_2.a_2> _columnsPastTrips = new HashMap<String, b.p.b.b_2.a_2>(11);
      _columnsPastTrips.put("id", new b.p.b.b_2.a_2("id", "INTEGER", true, 1));
      _columnsPastTrips.put("isExpanded", new b.p.b.b_2.a_2("isExpanded", "INTEGER", true, 0));
      _columnsPastTrips.put("isAddOn", new b.p.b.b_2.a_2("isAddOn", "INTEGER", true, 0));
      _columnsPastTrips.put("trip_id", new b.p.b.b_2.a_2("trip_id", "TEXT", false, 0));
      _columnsPastTrips.put("commuter_id", new b.p.b.b_2.a_2("commuter_id", "TEXT", false, 0));
      _columnsPastTrips.put("commuter_name", new b.p.b.b_2.a_2("commuter_name", "TEXT", false, 0));
      _columnsPastTrips.put("seat_position", new b.p.b.b_2.a_2("seat_position", "TEXT", false, 0));
      _columnsPastTrips.put("main_commuter_id", new b.p.b.b_2.a_2("main_commuter_id", "TEXT", false, 0));
      _columnsPastTrips.put("main_commuter_name", new b.p.b.b_2.a_2("main_commuter_name", "TEXT", false, 0));
      _columnsPastTrips.put("isWithAddOn", new b.p.b.b_2.a_2("isWithAddOn", "INTEGER", true, 0));
      _columnsPastTrips.put("isSelected", new b.p.b.b_2.a_2("isSelected", "INTEGER", true, 0));
      final HashSet<b.p.b.b_2.b_3> _foreignKeysPastTrips = new HashSet<b.p.b.b_2.b_3>(0);
      final HashSet<b.p.b.b_2.d_2> _indicesPastTrips = new HashSet<b.p.b.b_2.d_2>(0);
      final b.p.b.b_2 _infoPastTrips = new b.p.b.b_2("PastTrips", _columnsPastTrips, _foreignKeysPastTrips, _indicesPastTrips);
      final b.p.b.b_2 _existingPastTrips = b.p.b.b_2.a(_db, "PastTrips");
      if (! _infoPastTrips.equals(_existingPastTrips)) {
        throw new IllegalStateException("Migration didn't properly handle PastTrips(com.lanbetix.glyddriver.daos.model.PastTrips).\n"
                + " Expected:\n" + _infoPastTrips + "\n"
                + " Found:\n" + _existingPastTrips);
      }
      // Only checklist_order is NOT NULL here. The flag-like columns such as is_mandatory and
      // is_clicked are nullable TEXT, not INTEGER.
      final HashMap<String, b.p.b.b_2.a_2> _columnsCheckLists = new HashMap<String, b.p.b.b_2.a_2>(11);
      _columnsCheckLists.put("id", new b.p.b.b_2.a_2("id", "INTEGER", true, 1));
      _columnsCheckLists.put("checklist_id", new b.p.b.b_2.a_2("checklist_id", "TEXT", false, 0));
      _columnsCheckLists.put("name", new b.p.b.b_2.a_2("name", "TEXT", false, 0));
      _columnsCheckLists.put("is_mandatory", new b.p.b.b_2.a_2("is_mandatory", "TEXT", false, 0));
      _columnsCheckLists.put("checklist_order", new b.p.b.b_2.a_2("checklist_order", "INTEGER", true, 0));
      _columnsCheckLists.put("is_selected", new b.p.b.b_2.a_2("is_selected", "TEXT", false, 0));
      _columnsCheckLists.put("is_clicked", new b.p.b.b_2.a_2("is_clicked", "TEXT", false, 0));
      _columnsCheckLists.put("selected_tab", new b.p.b.b_2.a_2("selected_tab", "TEXT", false, 0));
      _columnsCheckLists.put("issue_type", new b.p.b.b_2.a_2("issue_type", "TEXT", false, 0));
      _columnsCheckLists.put("is_updated", new b.p.b.b_2.a_2("is_updated", "TEXT", false, 0));
      _columnsCheckLists.put("encoded_image", new b.p.b.b_2.a_2("encoded_image", "TEXT", false, 0));
      final HashSet<b.p.b.b_2.b_3> _foreignKeysCheckLists = new HashSet<b.p.b.b_2.b_3>(0);
      final HashSet<b.p.b.b_2.d_2> _indicesCheckLists = new HashSet<b.p.b.b_2.d_2>(0);
      final b.p.b.b_2 _infoCheckLists = new b.p.b.b_2("CheckLists", _columnsCheckLists, _foreignKeysCheckLists, _indicesCheckLists);
      final b.p.b.b_2 _existingCheckLists = b.p.b.b_2.a(_db, "CheckLists");
      if (! _infoCheckLists.equals(_existingCheckLists)) {
        throw new IllegalStateException("Migration didn't properly handle CheckLists(com.lanbetix.glyddriver.daos.model.CheckLists).\n"
                + " Expected:\n" + _infoCheckLists + "\n"
                + " Found:\n" + _existingCheckLists);
      }
      // The capacity of 4 matches the four Events columns.
      final HashMap<String, b.p.b.b_2.a_2> _columnsEvents = new HashMap<String, b.p.b.b_2.a_2>(4);
      _columnsEvents.put("id", new b.p.b.b_2.a_2("id", "INTEGER", true, 1));
      _columnsEvents.put("event_type", new b.p.b.b_2.a_2("event_type", "TEXT", false, 0));
      _columnsEvents.put("recorded_on", new b.p.b.b_2.a_2("recorded_on", "TEXT", false, 0));
      _columnsEvents.put("response", new b.p.b.b_2.a_2("response", "TEXT", false, 0));
      final HashSet<b.p.b.b_2.b_3> _foreignKeysEvents = new HashSet<b.p.b.b_2.b_3>(0);
      final HashSet<b.p.b.b_2.d_2> _indicesEvents = new HashSet<b.p.b.b_2.d_2>(0);
      final b.p.b.b_2 _infoEvents = new b.p.b.b_2("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
      final b.p.b.b_2 _existingEvents = b.p.b.b_2.a(_db, "Events");
      if (! _infoEvents.equals(_existingEvents)) {
        throw new IllegalStateException("Migration didn't properly handle Events(com.lanbetix.glyddriver.daos.model.Events).\n"
                + " Expected:\n" + _infoEvents + "\n"
                + " Found:\n" + _existingEvents);
      }
      final HashMap<String, b.p.b.b_2.a_2> _columnsAddOnPosition = new HashMap<String, b.p.b.b_2.a_2>(7);
      _columnsAddOnPosition.put("id", new b.p.b.b_2.a_2("id", "INTEGER", true, 1));
      _columnsAddOnPosition.put("isExpanded", new b.p.b.b_2.a_2("isExpanded", "INTEGER", true, 0));
      _columnsAddOnPosition.put("isAddOn", new b.p.b.b_2.a_2("isAddOn", "INTEGER", true, 0));
      _columnsAddOnPosition.put("trip_id", new b.p.b.b_2.a_2("trip_id", "TEXT", false, 0));
      _columnsAddOnPosition.put("commuter_id", new b.p.b.b_2.a_2("commuter_id", "TEXT", false, 0));
      _columnsAddOnPosition.put("commuter_name", new b.p.b.b_2.a_2("commuter_name", "TEXT", false, 0));
      _columnsAddOnPosition.put("seat_position", new b.p.b.b_2.a_2("seat_position", "TEXT", false, 0));
      final HashSet<b.p.b.b_2.b_3> _foreignKeysAddOnPosition = new HashSet<b.p.b.b_2.b_3>(0);
      final HashSet<b.p.b.b_2.d_2> _indicesAddOnPosition = new HashSet<b.p.b.b_2.d_2>(0);
      final b.p.b.b_2 _infoAddOnPosition = new b.p.b.b_2("AddOnPosition", _columnsAddOnPosition, _foreignKeysAddOnPosition, _indicesAddOnPosition);
      final b.p.b.b_2 _existingAddOnPosition = b.p.b.b_2.a(_db, "AddOnPosition");
      if (! _infoAddOnPosition.equals(_existingAddOnPosition)) {
        throw new IllegalStateException("Migration didn't properly handle AddOnPosition(com.lanbetix.glyddriver.daos.model.AddOnPosition).\n"
                + " Expected:\n" + _infoAddOnPosition + "\n"
                + " Found:\n" + _existingAddOnPosition);
      }
    }
  }
