package app.ui;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/** Dates and times of the message list: the date headers and the time in each bubble. */
public final class TimeFormatter2 {
    private TimeFormatter2() {
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** A message's time of day, e.g. "14:05". */
    public static String format(long time) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(time));
    }

    /** The header above the first message of a day, e.g. "Dec 16, 2026". */
    public static String formatDate(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    /** The time put after a message's text. */
    public static String formatSuffix(long time) {
        return "  " + format(time);
    }
}
