package com.valvilio.gap.ads.mission_core.security

import javax.crypto.spec.SecretKeySpec

/** AES keys made from text, as the reward server expects them for the request payload. */
object AesKeyFactory {
    /** The UTF-8 bytes of [secret], truncated or zero-padded to 16 bytes (AES-128), like the payload's IV. */
    @JvmStatic
    fun createKeySpec(secret: String): SecretKeySpec {
        val keyBytes = ByteArray(16)
        val secretBytes = secret.toByteArray(Charsets.UTF_8)
        secretBytes.copyInto(keyBytes, 0, 0, minOf(16, secretBytes.size))
        return SecretKeySpec(keyBytes, "AES")
    }
}
