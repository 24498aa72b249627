/*
 * The static helpers build a new SimpleDateFormat with Locale.US on every call, so no formatter is
 * shared between threads and the digits never depend on the device language. Times are parsed and
 * formatted in the device's default time zone. getServerTime is the only instance method; it asks
 * TripService for the current time and passes the reply to ServerTimeCallback along with this
 * object and the listener.
 */
package com.lanbetix.glyddriver.common;

import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.TripService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date formats shared with the server, and the server's current time. Trip times, the server
 * time and the times kept in preferences all use DATE_TIME_FORMAT.
 */
public class DateUtils {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Receives the server's current time, or a failure when it can't be had.
     */
    public interface ServerTimeListener {
        void onServerTimeReceived(Calendar serverTime);

        void onServerTimeFailed();
    }

    public void getServerTime(ServerTimeListener listener) {
        RetrofitClients.getAuthClient().create(TripService.class).getCurrentTime()
                .enqueue(new ServerTimeCallback(this, listener));
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
    }

    public static String getCurrentDateTime() {
        return formatDateTime(Calendar.getInstance());
    }

    /**
     * Throws IllegalArgumentException for a text that isn't a date in DATE_TIME_FORMAT.
     */
    public static Calendar parseDateTime(String dateTime) {
        // ParseException is wrapped, so callers catch no checked exception but must be ready for
        // an unchecked one.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(dateTime));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String formatDateTime(Calendar calendar) {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(calendar.getTime());
    }

    /**
     * The time of day of a trip time, as "hh:mm AM".
     */
    public static String formatTime(String dateTime) {
        // A time of 14:05:00 gives "02:05 PM", and the hour always has two digits.
        return new SimpleDateFormat("hh:mm a", Locale.US).format(parseDateTime(dateTime).getTime());
    }

    /**
     * Splits seconds into hours, minutes and seconds.
     */
    public static int[] toTimeParts(long seconds) {
        // For 3725 seconds this gives [1, 2, 5]: 3725 / 3600 = 1, 3725 % 3600 / 60 = 125 / 60 = 2,
        // and 3725 % 60 = 5. Negative input gives negative parts.
        return new int[]{(int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
    }
}
