package jp.co.valvilio.api.sps.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class for dealing with Date
 */
public final class SlideDateUtils {

  public static final SimpleDateFormat isoFormat;

  public static final SimpleDateFormat displayFormat;

  static {
    displayFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPANESE);
    // Output uses the fixed Japan zone (UTC+9), so "2018-05-09T00:00:00Z" displays as "2018/05/09
    // 09:00:00".
    displayFormat.setTimeZone(TimeZone.getTimeZone("Japan"));
    displayFormat.setLenient(false);

    // XXX accepts offsets such as "+09:00" or "Z". With lenient off, out-of-range fields fail to
    // parse instead of rolling over.
    isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.JAPANESE);
    isoFormat.setTimeZone(TimeZone.getTimeZone("Japan"));
    isoFormat.setLenient(false);
  }

  /**
   * Convert input date in ISO8601 format to "yyyy/MM/dd HH:mm:ss" format.
   *
   * @param date Input string in ISO8601 format
   * @return A string in "yyyy/MM/dd HH:mm:ss", or an empty string if the input is null or cannot be parsed
   */
  public static String toDisplayDate(final String date) {
    // Every failure is printed and turned into "", so callers never get an exception.
    try {
      Date dateObj = null;
      if(date != null) {
        synchronized (isoFormat) {
          dateObj = isoFormat.parse(date);
        }
        if(dateObj != null) {
          synchronized (displayFormat) {
            return displayFormat.format(dateObj);
          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return "";
  }
}
