package jp.lorlevik.fluctsdk.shared.vast;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.lorlevik.fluctsdk.shared.omsdk.AdVerificationErrorReason;

/**
 * VAST macro values for a tracking URL: each "[KEY]" in the URL is replaced by its URL-encoded value.
 */
public class MacroKeyValue {

    private final Map<String, String> values = new LinkedHashMap<>();

    /** The macros every tracking request carries: the time of the request and a random cache buster. */
    public static void mergeBasic(@NonNull MacroKeyValue macros) {
        macros.values.put("TIMESTAMP", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT).format(new Date()));
        macros.values.put("CACHEBUSTING", String.format(Locale.ROOT, "%08d", new Random().nextInt(100_000_000)));
    }

    /** The reason of a verificationNotExecuted event. */
    public static void mergeAdVerification(@NonNull MacroKeyValue macros, @NonNull AdVerificationErrorReason reason) {
        macros.values.put("REASON", String.valueOf(reason.code));
    }

    @NonNull
    public String replace(@NonNull String url) {
        String result = url;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            result = result.replace("[" + entry.getKey() + "]", android.net.Uri.encode(entry.getValue()));
        }
        return result;
    }
}
