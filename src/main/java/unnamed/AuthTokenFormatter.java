package unnamed;

/**
 * String joins cut out of the request classes (a scheme prefix and a token, or two parts).
 */
public final class AuthTokenFormatter {
    public static String format(String prefix, String token) {
        return prefix + token;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
