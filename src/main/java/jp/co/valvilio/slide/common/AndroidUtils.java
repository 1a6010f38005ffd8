package jp.co.valvilio.slide.common;

import javax.security.auth.x500.X500Principal;

/**
 * Provides useful constants and other utility.
 *
 */

public final class AndroidUtils {
    /**
     * X.500 principal to which the Android debug certificate is signed.
     */
    public static final X500Principal androidDebugPrincipal =
            new X500Principal("CN=Android Debug,O=Android,C=US");

    /**
     * Private so the class is used only through its static members.
     */
    private AndroidUtils() {
        // Intentionally do nothing
    }
}
