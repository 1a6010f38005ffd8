package jp.co.valvilio.pointpartner.barcode.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The client clock sent with the barcode requests. */
public class BarcodeUtils {

    /** The current time in the format the server's renewAfter uses (yyyy-MM-dd'T'HH:mm:ss+09:00). */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN).format(new Date());
    }
}
