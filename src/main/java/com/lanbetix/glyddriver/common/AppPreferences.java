/*
 * Keeps one SharedPreferences file named GlydDriver behind a process-wide singleton. It offers
 * typed reads with fixed defaults and typed writes, each committed asynchronously through its own
 * apply(). getInstance builds the wrapper lazily on first use, and forceCreateNew replaces it with
 * a fresh one over the given context. Other classes here read keys such as CURRENT_TRIP_ID and
 * CURRENT_MEDIA_VOLUME through it.
 */
package com.lanbetix.glyddriver.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

public class AppPreferences {

    /**
     * Shared by every caller and replaced only inside getInstance.
     */
    private static AppPreferences instance;
    private SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("GlydDriver", 4);
    }

    /**
     * Synchronized so two threads racing on first use cannot each build a wrapper; on later calls
     * the context argument is ignored unless forceCreateNew is true.
     */
    public static synchronized AppPreferences getInstance(Context context, boolean forceCreateNew) {
        if (instance == null || forceCreateNew) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * A missing key reads as 0, so callers cannot tell an unset int from a stored zero; getLong
     * behaves the same way.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    /**
     * Returns the empty string, not null, for a missing key.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }


    /**
     * Removes each key starting with NO_SHOW_CAUTION_SENT_TO_COMMUTER_, opening and applying a
     * separate editor per match; any exception is logged and swallowed, so matches handled before
     * it stay removed.
     */
    public void clearNoShowCautionFlags() {
        try {

            Map<String, ?> keys = prefs.getAll();

            for (Map.Entry<String, ?> entry : keys.entrySet()) {

                if (entry.getKey().startsWith("NO_SHOW_CAUTION_SENT_TO_COMMUTER_")) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove(entry.getKey());
                    editor.apply();
                }
            }
        } catch (Exception e) {
            Log.e("-----", "Exception in clearTripRelatedKesy=" + e.getLocalizedMessage());
        }
    }

    /**
     * Writes made through the returned store skip these wrappers but land in the same file the
     * typed getters read.
     */
    public SharedPreferences getPreferences() {
        return this.prefs;
    }


    public static synchronized AppPreferences getInstance(Context context) {
        return getInstance(context, false);
    }


    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }


    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);

    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();

    }


    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();

    }

    /**
     * Empties the whole file, including the trip id and no-show flags, in one asynchronous apply.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }

}
