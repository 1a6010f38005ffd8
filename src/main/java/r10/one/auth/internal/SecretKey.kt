/*
 * Holds a 32-byte secret key, either supplied or filled from secure random bytes, and derives its
 * public key once at construction. Equality and hashing follow the byte contents, and text output
 * is Base64.
 */
package r10.one.auth.internal

import com.valvilio.crypto.nacl.lowlevel.Curve25519
import com.valvilio.crypto.nacl.lowlevel.Ed25519

import r10.one.auth.internal.base64.toBase64

internal class SecretKey @Suppress("ArrayInDataClass") constructor(val bytes: ByteArray) {

    /** Creates a key from 32 freshly generated random bytes. */
    @Throws(IllegalArgumentException::class)
    constructor() : this(ByteArray(32).apply { fillSecureRandom() })

    init {
        require(bytes.size == 32) {
            "Invalid key size"
        }
    }

    /**
     * Computed from bytes and Curve25519.a through Ed25519.m. Init blocks and property
     * initializers run in declaration order, so the size check above rejects bad input before this
     * derivation runs.
     */
    val pk = PublicKey(Ed25519.m(bytes, Curve25519.a))

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SecretKey -> false
        else -> bytes.contentEquals(other.bytes)
    }

    override fun hashCode() = bytes.contentHashCode()

    override fun toString() = toBase64(bytes)

}
