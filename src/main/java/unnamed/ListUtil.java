package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Small list helper cut out of its callers (GeoFenceLogLocationEntity's column lists).
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** Appends the given values to the list, in order. */
    public static void addAll(List<String> list, String... values) {
        Collections.addAll(list, values);
    }
}
