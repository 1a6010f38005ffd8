package jp.co.valvilio.sdtd.user.internal;

import java.io.Closeable;

/**
 * Utilities for migrating the token cache.
 */
final class TokenCacheMigrator {
    public TokenCacheMigrator() { }

    /**
     * Closes the closeable. If a primary exception is given, a failure while closing is added to it
     * as a suppressed exception instead of being thrown.
     */
    public static void closeAndSuppress(Closeable closeable, Throwable primary) throws Exception {
        // With a primary exception, a close failure is attached to it so the primary stays the one
        // that propagates; otherwise close failures are thrown directly.
        if (primary != null) {
            try {
                closeable.close();
            } catch (Throwable suppressed) {
                primary.addSuppressed(suppressed);
            }
        } else {
            closeable.close();
        }
    }
}
