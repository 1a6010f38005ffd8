/*
 * Fills a byte array in place with bytes from a new SecureRandom instance.
 */
package r10.one.auth.internal

import java.security.SecureRandom

internal fun ByteArray.fillSecureRandom() {
    SecureRandom().nextBytes(this)
}
