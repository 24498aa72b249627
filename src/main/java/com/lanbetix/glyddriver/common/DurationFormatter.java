/*
 * Turns a count of minutes into display text; the two methods differ only in their unit labels.
 */
package com.lanbetix.glyddriver.common;

public class DurationFormatter {
    /**
     * Every caller passes a travel time in minutes: 75 gives "1 H 15 M".
     */
    public static String formatEta(int minutes) {
        // Negative input gives "0 M".
        if (minutes >= 0) {
            // The test is strictly greater than 60, so 60 gives "60 M" and 61 gives "1 H 1 M".
            if (minutes > 60) {
                return minutes / 60 + " H " + minutes % 60 + " M";
            }
            return minutes + " M";
        } else {
            return "0 M";
        }
    }

    public static String formatDuration(int mins) {
        if (mins >= 0) {
            // Strictly greater than 60, so 60 gives "60 mins", while 135 gives "2 Hrs 15 mins".
            // Negative input gives "0 mins".
            if (mins > 60) {
                return mins / 60 + " Hrs " + mins % 60 + " mins";
            }
            return mins + " mins";
        } else {
            return "0 mins";
        }
    }
}
