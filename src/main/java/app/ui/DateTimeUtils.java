/*
 * Supplies the current time in whole epoch seconds and formats a millisecond timestamp as a short,
 * default-locale date and time, joined through a string resource.
 */
package app.ui;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {
  /**
   * Integer division drops the milliseconds, and the cast narrows the long seconds count to int.
   */
  public final static int currentTimeSeconds() {
    return (int)(System.currentTimeMillis() / 1000);
  }

  /**
   * DateFormat instances are not thread-safe, so each thread lazily gets its own; the default
   * locale is read once per thread, on its first use.
   */
  private final static ThreadLocal<DateFormat> dateFormat = new ThreadLocal() {
    @Override protected final Object initialValue() {
      return DateFormat.getDateInstance(SimpleDateFormat.SHORT, Locale.getDefault());
    }
  };

  private final static ThreadLocal<DateFormat> timeFormat = new ThreadLocal() {
    @Override protected final Object initialValue() {
      return DateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault());
    }
  };

  public final static String formatTimestamp(final long timestamp, final Context context) {
    final var now = new Date(System.currentTimeMillis());
    final var date = new Date(timestamp);
    final var datePart = dateFormat.get().format(date);
    final var timePart = timeFormat.get().format(date);

    // The resource string receives the date part and time part as its two format arguments, in
    // that order.
    return context.getString(R.string.picker_time_at, datePart, timePart);
  }
}
