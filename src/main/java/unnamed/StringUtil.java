package unnamed;

/**
 * String builder helper cut out of the request classes.
 */
public final class StringUtil {
    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
