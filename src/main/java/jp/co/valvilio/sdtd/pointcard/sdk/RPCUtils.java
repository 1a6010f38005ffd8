/*
 * Formats integers as text using Japanese number grouping, for display.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import java.text.NumberFormat;
import java.util.Locale;

class RPCUtils {
    /**
     * Groups digits with the Japan locale's separator, so 1234567 becomes "1,234,567" and -5000
     * becomes "-5,000".
     */
    public static String formatNumber(int num) {
        return NumberFormat.getInstance(Locale.JAPAN).format(num);
    }

    public RPCUtils() {}
}
