package jp.lorlevik.fluctsdk;

import android.util.Log;

/**
 * The SDK's internal log: debug and warning lines go to logcat under the caller's tag.
 */
public final class LorlevikInternalLog {

    private LorlevikInternalLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
