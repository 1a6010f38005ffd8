package jp.co.valvilio.api.slide.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * {@link java.util.Date} utilities specialized for Slide SDK.
 */
public final class SlideDateUtils {

    /**
     * {@link java.text.SimpleDateFormat SimpleDateFormat} instance for outputting date and time
     * information
     */
    public static final SimpleDateFormat dateTimeFormat;

    /**
     * {@link java.text.SimpleDateFormat SimpleDateFormat} instance for outputting ISO 8601 date and
     * time format information
     */
    public static final SimpleDateFormat isoDateTimeFormat;

    static {
        dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPANESE);
        // The fixed "Japan" zone keeps output independent of the device's default time zone.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("Japan"));
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        dateTimeFormat.setLenient(false);

        // XXX writes the offset with a colon, for example +09:00.
        isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.JAPANESE);

        isoDateTimeFormat.setTimeZone(TimeZone.getTimeZone("Japan"));
        isoDateTimeFormat.setLenient(false);
    }


}
