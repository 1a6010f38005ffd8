package com.valvilio.tech.mobile.sdkutils

import android.graphics.Color
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * String helpers shared by the SDKs: UTF-8 bytes, SHA-256 hashes (token hashing and tracking keys) and
 * colour codes ("#RRGGBB" / "#AARRGGBB") as colour ints.
 */
object StringExtension {
    /** The string's UTF-8 bytes. */
    @JvmStatic
    fun toBytes(value: String): ByteArray = value.toByteArray(StandardCharsets.UTF_8)

    /** Lower-case hex SHA-256 of the string, or null without the digest. */
    @JvmStatic
    fun sha256(value: String): String? = try {
        MessageDigest.getInstance("SHA-256").digest(toBytes(value)).joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }

    /** The key a message text is tracked under: its SHA-256, so that no text is sent. */
    @JvmStatic
    fun toTrackingKey(value: String): String? = sha256(value)

    /** The colour of a code, black for a code that is not one. */
    @JvmStatic
    fun toColorInt(value: String?): Int = try {
        Color.parseColor(value)
    } catch (e: RuntimeException) {
        Color.BLACK
    }

    @JvmStatic
    fun parseColor(value: String?): Int = toColorInt(value)

    @JvmName("parseColorOf")
    fun String.parseColor(): Int = toColorInt(this)
}
