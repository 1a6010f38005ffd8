// Stands in for the Curve25519 constants of the NaCl library (com.valvilio.crypto.nacl, not served):
// only the base point that r10/one/auth uses.
package com.valvilio.crypto.nacl.lowlevel

object Curve25519 {
    /** The X25519 base point, u = 9. */
    @JvmField
    val a: ByteArray = ByteArray(32).also { it[0] = 9 }
}
