/*
 * Creates AES key material: random bytes of a supported length, or a key spec built from raw bytes
 * or from Base64-decoded text.
 */
package com.valvilio.gap.ads.mission_core.helpers

import android.util.Base64
import java.security.Key
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec

internal object KeyHelper {

    @JvmStatic
    fun generateFromRandom(bit: Int): ByteArray {
        val ret = ByteArray(getKeySize(bit))
        val sr = SecureRandom()
        sr.nextBytes(ret)
        return ret
    }

    @JvmStatic
    fun getKey(keybytes: ByteArray): Key {
        return SecretKeySpec(keybytes, "AES")
    }

    @JvmStatic
    fun getKey(value: String): Key {
        val decoded: ByteArray = Base64.decode(value, Base64.DEFAULT)
        return getKey(decoded)
    }

    @JvmStatic
    fun getKeySize(bit: Int): Int {
        return when (bit) {
            // Bits map to bytes: 128, 192 and 256 give 16, 24 and 32. Any other value, such as
            // 512, falls back to 16.
            128, 192, 256 -> bit / 8
            else -> 128 / 8
        }
    }
}
