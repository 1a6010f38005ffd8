package unnamed;

import jp.co.valvilio.api.BaseRequest;

/**
 * Sets a request header to a prefix and a token (e.g. "JWT " + token), cut out of the request classes.
 */
public final class AuthorizationHeaders {
    public static void setPrefixedHeader(String prefix, String token, BaseRequest.Settings settings, String name) {
        settings.setHeader(name, prefix + token);
    }

    public static void putWithPrefix(String prefix, String token, BaseRequest.Settings settings, String name) {
        settings.setHeader(name, prefix + token);
    }
}
