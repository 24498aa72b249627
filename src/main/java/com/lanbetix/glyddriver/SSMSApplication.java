/*
 * onCreate sets all three static fields before any activity or service starts, so the static
 * getters return null only when called before that point. getInstance and getContext return the
 * same object. getDatabase gives the Room database stored as glyd_driver.db, and getDbHelper gives
 * the helper built on this application.
 */
package com.lanbetix.glyddriver;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.lanbetix.glyddriver.daos.GlydDriverDb;
import com.lanbetix.glyddriver.daos.GlydeDatabaseHelper;

/**
 * Holds the app-wide state: the instance itself, the Room database and the helper over its DAOs.
 */
public class SSMSApplication extends Application {

    /**
     * Set when a screen wants Home to ask the server for the driver's status on its next resume.
     */
    public static boolean shouldRefreshDriverStatus;

    private static SSMSApplication instance;
    private static GlydDriverDb database;
    private static GlydeDatabaseHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The DAOs are called from the main thread throughout the app.
        database = Room.databaseBuilder(this, GlydDriverDb.class, "glyd_driver.db")
                .allowMainThreadQueries()
                .build();
        dbHelper = new GlydeDatabaseHelper(this);
    }

    public static SSMSApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static GlydDriverDb getDatabase() {
        return database;
    }

    public static GlydeDatabaseHelper getDbHelper() {
        return dbHelper;
    }
}
