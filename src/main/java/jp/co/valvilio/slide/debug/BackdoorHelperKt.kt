/*
 * Extension that reads a Long remote config value, preferring a BackdoorHelper override that
 * parses as a Long and otherwise falling back to FirebaseRemoteConfig.getLong.
 */
package jp.co.valvilio.slide.debug

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * If exists, get value from override map, otherwise default from here
 */
fun FirebaseRemoteConfig.getRemoteLong(key: String): Long {
    // This is getFirebaseValue with T fixed to Long, so only the Long branch can match. An
    // override of "42" yields 42, while "4.2" or an empty map gives null and the Firebase value is
    // used.
    return (when  {
            BackdoorHelper.firebaseDataMap.isEmpty() -> null
            Long::class == Double::class ->  BackdoorHelper.firebaseDataMap[key]?.toDoubleOrNull()
            Long::class == Long::class -> BackdoorHelper.firebaseDataMap[key]?.toLongOrNull()
        Long::class == Boolean::class -> BackdoorHelper.firebaseDataMap[key]?.toBooleanStrictOrNull()
            Long::class == String::class -> BackdoorHelper.firebaseDataMap[key]?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        else -> null
    } as? Long) ?: getLong(key)
}
