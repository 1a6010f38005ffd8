/*
 * Wraps a java.security Key; equality and hashing delegate to the wrapped key.
 */
package r10.one.auth.internal

import java.security.Key

public data class HmacSha512(public val key: Key)
