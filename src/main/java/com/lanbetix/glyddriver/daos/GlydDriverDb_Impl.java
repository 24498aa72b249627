package com.lanbetix.glyddriver.daos;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class GlydDriverDb_Impl extends GlydDriverDb {
  /**
   * Volatile so the unlocked first read never sees a half-built DAO created by another thread.
   */
  private volatile SeatPositionDao _seatPositionDao;

  private volatile PastTripDao _pastTripDao;

  private volatile CheckListDao _checkListDao;

  private volatile EventDao _eventDao;

  private volatile AddOnPositionDao _addOnPositionDao;

  @Override
  public AddOnPositionDao addOnPositionDao() {
    if (_addOnPositionDao != null) {
      return _addOnPositionDao;
    } else {
      // Checked again under the lock so two racing threads still create only one instance.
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
  protected InvalidationTracker c() {
    // These names must match the tables the DAOs query; a table left out here is not tracked for
    // changes.
    return new InvalidationTracker(this, "SeatPosition", "PastTrips", "CheckLists", "Events", "AddOnPosition");
  }

  @Override
  protected SupportSQLiteOpenHelper a(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new GlydDriverDbOpenDelegate(this, 4),
        "0b8dd5c859d63b543831bb50eb897216", "c2da62985ad9d912b337eb72e5cebfd7");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // The database file name comes from the configuration passed in.
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigCompat = _sqliteConfig.a();
    // The helper comes from the configured factory, so the SQLite backend can change without
    // touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigCompat);
    return _helper;
  }
}
