/*
 * Wraps a public key with value semantics: equality and hash follow the byte contents rather than
 * array identity, and text output is Base64.
 */
package r10.one.auth.internal

import r10.one.auth.internal.base64.toBase64

internal class PublicKey(val bytes: ByteArray) {

    init {
        // Any length other than 32 throws IllegalArgumentException at construction.
        require(bytes.size == 32) {
            "Invalid key size"
        }
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is PublicKey -> false
        else -> bytes.contentEquals(other.bytes)
    }

    override fun hashCode() = bytes.contentHashCode()

    override fun toString() = toBase64(bytes)

}
