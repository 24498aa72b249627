package com.lanbetix.glyddriver.common;

public class DistanceFormatter {
    public static String formatDistance(int meters) {
        // Negative input gives "0 M".
        if (meters >= 0) {
            if (meters > 60) {
                return (int) (meters / 60) + " H " + (int) (meters % 60) + " M";
            }
            return meters + " M";
        } else {
            return "0 M";
        }
    }

    public static String formatDuration(int mins) {
        if (mins >= 0) {
            // Strictly greater than 60, so 60 gives "60 mins", while 135 gives "2 Hrs 15 mins".
            // Negative input gives "0 mins".
            if (mins > 60) {
                return (int) (mins / 60) + " Hrs " + (int) (mins % 60) + " mins";
            }
            return mins + " mins";
        } else {
            return "0 mins";
        }
    }
}
