package com.valvilio.android.ads.runa.internal.util

import java.security.MessageDigest

/**
 * One-way hash of user ids (easy id) before they are sent in a bid request: SHA-256 as lowercase
 * hex, or null if the digest is unavailable.
 */
internal object HashingUtils {
    fun hash(value: String): String? = try {
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
            .joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
