/*
 * Defines how an Announcement travels as a navigation argument, as a JSON string. Bundles hold the
 * raw JSON, while route strings hold it URI-encoded so characters such as slashes or ampersands
 * survive.
 */
package jp.co.valvilio.slide.feature.announcements.navigation

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

val AnnouncementType = object : NavType<Announcement>(isNullableAllowed = false) {
    private val json = Json {
        // Decoding tolerates JSON fields that Announcement does not declare.
        ignoreUnknownKeys = true
    }

    override fun get(bundle: Bundle, key: String): Announcement {
        // A missing key throws rather than yielding null, since this type disallows nullable
        // values.
        val value = bundle.getString(key) ?: throw IllegalArgumentException("No value found for key: $key")
        return json.decodeFromString<Announcement>(value)
    }

    override fun parseValue(value: String): Announcement {
        val decoded = Uri.decode(value)
        return json.decodeFromString<Announcement>(decoded)
    }

    override fun put(bundle: Bundle, key: String, value: Announcement) {
        bundle.putString(key, json.encodeToString(Announcement.serializer(), value))
    }

    override fun serializeAsValue(value: Announcement): String {
        return Uri.encode(json.encodeToString(value))
    }
}
