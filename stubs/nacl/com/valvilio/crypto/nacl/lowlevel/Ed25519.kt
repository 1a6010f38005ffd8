// Stands in for the low-level Ed25519 part of the NaCl library (com.valvilio.crypto.nacl, not served):
// only the members r10/one/auth calls, with TweetNaCl's layouts (points as 4 x 16 limbs of 16 bits),
// handing the curve arithmetic on to net.i2p.crypto:eddsa and the X25519 one to BouncyCastle.
package com.valvilio.crypto.nacl.lowlevel

import java.math.BigInteger
import net.i2p.crypto.eddsa.math.FieldElement
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable
import org.bouncycastle.math.ec.rfc7748.X25519

object Ed25519 {
    private val spec = EdDSANamedCurveTable.getByName(EdDSANamedCurveTable.ED_25519)
    private val L = BigInteger("7237005577332262213973186563042994240857116359379907606001950938285454250989")

    /** p = s * B for the 32-byte little-endian scalar s (scalarbase). */
    @JvmStatic
    fun k(s: ByteArray, p: Array<LongArray>) {
        val q = spec.b.scalarMultiply(s.copyOf(32))
        listOf(q.x, q.y, q.z, q.t).forEachIndexed { i, fe -> unpack(fe.toByteArray(), p[i]) }
    }

    /** Packs the point p into its 32-byte encoding r (y with the sign of x). */
    @JvmStatic
    fun h(r: ByteArray, p: Array<LongArray>) {
        val field = spec.curve.field
        val zInv = field.fromByteArray(pack(p[2])).invert()
        val x: FieldElement = field.fromByteArray(pack(p[0])).multiply(zInv)
        val y = field.fromByteArray(pack(p[1])).multiply(zInv).toByteArray()
        if (x.isNegative) y[31] = (y[31].toInt() or 0x80).toByte()
        y.copyInto(r, 0, 0, 32)
    }

    /** Reduces the 64-byte little-endian r modulo the group order into its first 32 bytes. */
    @JvmStatic
    fun j(r: ByteArray) {
        val value = littleEndian(r.copyOf(64))
        r.fill(0, 0, 64)
        toLittleEndian(value.mod(L), r, 0)
    }

    /** Writes x (64 unreduced little-endian byte limbs) modulo the group order into r at offset. */
    @JvmStatic
    fun g(offset: Int, r: ByteArray, x: LongArray) {
        var value = BigInteger.ZERO
        for (i in x.indices.reversed()) value = value.shiftLeft(8).add(BigInteger.valueOf(x[i]))
        toLittleEndian(value.mod(L), r, offset)
    }

    /** X25519: the product of the scalar n and the point p (both 32 bytes). */
    @JvmStatic
    fun m(n: ByteArray, p: ByteArray): ByteArray = ByteArray(32).also { X25519.scalarMult(n, 0, p, 0, it, 0) }

    private fun unpack(bytes: ByteArray, limbs: LongArray) {
        for (i in 0 until 16) limbs[i] = (bytes[2 * i].toLong() and 0xff) or ((bytes[2 * i + 1].toLong() and 0xff) shl 8)
    }

    private fun pack(limbs: LongArray) = ByteArray(32).also {
        for (i in 0 until 16) { it[2 * i] = limbs[i].toByte(); it[2 * i + 1] = (limbs[i] shr 8).toByte() }
    }

    private fun littleEndian(bytes: ByteArray) = BigInteger(1, bytes.reversedArray())

    private fun toLittleEndian(value: BigInteger, out: ByteArray, offset: Int) {
        val be = value.toByteArray()
        for (i in 0 until 32) out[offset + i] = if (i < be.size) be[be.size - 1 - i] else 0
    }
}
