/*
 * Shared JSON helpers: a wrapper that turns missing-entry lookups into null, decoding shortcuts
 * bound to one shared Json configuration, and a per-thread UTC timestamp format.
 */
package r10.one.auth.internal

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Runs [block] on this object and returns null when a missing entry
 * surfaces as [NoSuchElementException] or [NullPointerException].
 */
internal fun <T> JsonObject.catchingNotFound(block: JsonObject.() -> T): T? = try {
    block(this)
}
catch (e: Exception) {
    // Only the two missing-entry exceptions become null; any other exception, such as one from a
    // malformed value, is rethrown so real errors stay visible.
    when (e) {
        is NoSuchElementException, is NullPointerException -> null
        else -> throw e
    }
}

/**
 * Both decoders go through JsonKeys.ignoreUnknownKeys, so callers need no Json instance of their
 * own.
 */
internal fun <T> DeserializationStrategy<T>.decodeFromJsonElement(e: JsonElement): T =
    JsonKeys.ignoreUnknownKeys.decodeFromJsonElement(this, e)

internal fun <T> DeserializationStrategy<T>.decodeFromString(s: String): T =
    JsonKeys.ignoreUnknownKeys.decodeFromString(this, s)

internal val threadLocalDateFormat = object : ThreadLocal<DateFormat>() {

    // SimpleDateFormat keeps mutable state, so each thread gets its own. The fixed locale and UTC
    // zone make epoch 0 format as 1970-01-01T00:00:00Z. The quoted Z is a literal, not a zone
    // pattern.
    override fun initialValue() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.forLanguageTag("en-US-x-lvariant-POSIX")).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

}
