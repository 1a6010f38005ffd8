package unnamed;

/**
 * Joins an Authorization scheme prefix and a token, cut out of the request classes.
 */
public final class JwtFormatter {
    public static String format(String prefix, String token) {
        return prefix + token;
    }
}
