// Stands in for the sealed boxes of the NaCl library (com.valvilio.crypto.nacl, not served): the
// libsodium format (ephemeral X25519 key, Blake2b nonce, XSalsa20-Poly1305), handed on to BouncyCastle.
package com.valvilio.crypto.nacl.lowlevel

import java.security.MessageDigest
import java.security.SecureRandom
import org.bouncycastle.crypto.digests.Blake2bDigest
import org.bouncycastle.crypto.engines.Salsa20Engine
import org.bouncycastle.crypto.engines.XSalsa20Engine
import org.bouncycastle.crypto.macs.Poly1305
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.util.Pack

object Salsa20 {
    object SealedBox {
        /** Seals m to the X25519 public key pk: epk || tag || ciphertext. */
        @JvmStatic
        fun seal(pk: ByteArray, m: ByteArray, random: SecureRandom): ByteArray {
            val esk = ByteArray(32).also(random::nextBytes)
            val epk = Ed25519.m(esk, Curve25519.a)
            val (tag, c) = box(true, m, nonce(epk, pk), sharedKey(esk, pk))
            return epk + tag + c
        }

        /** Opens a sealed box with the secret key followed by the public key; null if it does not verify. */
        @JvmStatic
        fun open(skPk: ByteArray, sealed: ByteArray): ByteArray? {
            if (skPk.size < 64 || sealed.size < 48) return null
            val epk = sealed.copyOfRange(0, 32)
            val key = sharedKey(skPk.copyOfRange(0, 32), epk)
            val (tag, m) = box(false, sealed.copyOfRange(48, sealed.size), nonce(epk, skPk.copyOfRange(32, 64)), key)
            return if (MessageDigest.isEqual(tag, sealed.copyOfRange(32, 48))) m else null
        }

        private fun nonce(epk: ByteArray, pk: ByteArray) = ByteArray(24).also {
            Blake2bDigest(192).apply { update(epk, 0, 32); update(pk, 0, 32); doFinal(it, 0) }
        }

        /** crypto_box_beforenm: HSalsa20 of the X25519 shared secret with a zero nonce. */
        private fun sharedKey(sk: ByteArray, pk: ByteArray): ByteArray {
            val s = Ed25519.m(sk, pk)
            val sigma = Pack.littleEndianToInt("expand 32-byte k".toByteArray(), 0, 4)
            val state = IntArray(16)
            state[0] = sigma[0]; state[5] = sigma[1]; state[10] = sigma[2]; state[15] = sigma[3]
            Pack.littleEndianToInt(s, 0, state, 1, 4)
            Pack.littleEndianToInt(s, 16, state, 11, 4)
            val x = IntArray(16)
            Salsa20Engine.salsaCore(20, state, x)
            // salsaCore adds the input back; HSalsa20 takes the words before that addition.
            return intArrayOf(0, 5, 10, 15, 6, 7, 8, 9).map { x[it] - state[it] }.toIntArray()
                .let { Pack.intToLittleEndian(it) }
        }

        /** XSalsa20-Poly1305: returns the tag over the ciphertext and the other side's text. */
        private fun box(encrypt: Boolean, input: ByteArray, nonce: ByteArray, key: ByteArray): Pair<ByteArray, ByteArray> {
            val cipher = XSalsa20Engine().apply { init(true, ParametersWithIV(KeyParameter(key), nonce)) }
            val polyKey = ByteArray(32).also { cipher.processBytes(ByteArray(32), 0, 32, it, 0) }
            val output = ByteArray(input.size).also { cipher.processBytes(input, 0, input.size, it, 0) }
            val tag = ByteArray(16)
            Poly1305().apply {
                init(KeyParameter(polyKey))
                val c = if (encrypt) output else input
                update(c, 0, c.size)
                doFinal(tag, 0)
            }
            return tag to output
        }
    }
}
