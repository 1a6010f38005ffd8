package unnamed;

import android.content.SharedPreferences;

/**
 * String-building and preference helpers cut out of their callers (AutoParcel toString methods,
 * the preference classes, the fluct asset keys).
 */
public final class BuilderHelper {
    private BuilderHelper() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends value and end, and returns the whole text. */
    public static String appendAndFinish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Writes one boolean to the preferences (asynchronously, as apply does). */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
