/*
 * Logs locally only; Crashlytics uploads these reports.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics, whose servers can't be had here: what the app reports goes to the log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Reported exception", throwable);
    }
}
