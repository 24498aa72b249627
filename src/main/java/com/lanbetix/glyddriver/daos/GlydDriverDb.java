package com.lanbetix.glyddriver.daos;

import androidx.room.RoomDatabase;

/**
 * Room database giving access to the DAOs of all tables.
 */
public abstract class GlydDriverDb extends RoomDatabase {

    /**
     * In GlydDriverDb_Impl each accessor builds its DAO once, on the first call.
     */
    public abstract SeatPositionDao seatPositionDao();

    public abstract PastTripDao pastTripDao();

    public abstract AddOnPositionDao addOnPositionDao();

    public abstract CheckListDao checkListDao();

    public abstract EventDao eventDao();

}
