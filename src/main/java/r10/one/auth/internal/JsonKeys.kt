/*
 * Provides a shared Json configuration that writes default values and skips unknown input keys
 * instead of failing.
 */
package r10.one.auth.internal

import kotlinx.serialization.json.Json

internal object JsonKeys {

	val ignoreUnknownKeys = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }
}
