package com.talvotra.cart.Utills;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's "yyyy-MM-dd HH:mm:ss" timestamps into "time ago" text.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Milliseconds from created_at until now, or -1 when created_at can't be read.
     */
    public static long findDifference(String created_at) {
        try {
            return System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(created_at).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * "just now", minutes, hours or days ago; from a week on, and for an unreadable time, the
     * created_at text itself.
     */
    public static String getTimeAgo(long difference, String created_at) {
        if (difference < 0 || difference >= 7 * DAY) {
            return created_at;
        } else if (difference < MINUTE) {
            return "just now";
        } else if (difference < HOUR) {
            return plural(difference / MINUTE, "minute");
        } else if (difference < DAY) {
            return plural(difference / HOUR, "hour");
        }
        return plural(difference / DAY, "day");
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
