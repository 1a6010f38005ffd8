package jp.co.valvilio.slide.common.remoteconfig.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.configUpdates
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.debug.BackdoorHelper
import jp.co.valvilio.slide.debug.getRemoteLong
import jp.co.valvilio.slide.domain.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One shared instance, so the mapped update flow below is built once and reused by every caller of
 * configUpdates.
 */
@Singleton
class FbRemoteConfigImpl @Inject constructor(
    firebaseSdkInstance: FirebaseRemoteConfig,
) : FbRemoteConfig {
    /**
     * The Firebase Remote Config SDK instance.
     */
    private val firebaseRemoteConfig = firebaseSdkInstance

    /**
     * Updated keys with no matching FirebaseRemoteConfigKey are dropped, so an emission can be an
     * empty set. map is lazy and runs separately for each collector.
     */
    private val mappedConfigUpdates = firebaseSdkInstance.configUpdates.map {
        it.updatedKeys.mapNotNull { key -> FirebaseRemoteConfigKey.getByStringKey(key) }.toSet()
    }

    /**
     * A [Flow] of config update.
     *
     * This [Flow] will emit a set containing the keys that have been updated. Care should
     * be taken when performing expensive operations when handling these emissions if many keys
     * are updated frequently.
     */
    override val configUpdates: Flow<Set<FirebaseRemoteConfigKey>>
        get() = mappedConfigUpdates

    /**
     * Attempts to activate the fetched data.
     *
     * @return [Result.Success] when the activation succeeded, otherwise [Result.Error].
     */
    override suspend fun activate(): Result<Unit, Exception> = suspendCoroutine { continuation ->
        val task = firebaseRemoteConfig.activate()
        // A task reports either success or failure, never both, so the continuation is resumed at
        // most once; a second resume would throw. suspendCoroutine does not react to cancellation
        // while it waits.
        task.addOnSuccessListener {
            continuation.resume(Result.Success(Unit))
        }
        task.addOnFailureListener {
            continuation.resume(Result.Error(it))
        }
    }

    /**
     * Asynchronously fetches and then activates the fetched configs.
     *
     * @param cacheExpiration The duration in seconds.
     */
    override suspend fun fetchAndActivate(cacheExpiration: Long): Result<Unit, Exception> {
        // Firebase serves cached values younger than cacheExpiration seconds without a network
        // call. For example, 3600 allows at most one network fetch per hour.
        val fetchResult = suspendCoroutine<Result<Unit, Exception>> { continuation ->
            val task = firebaseRemoteConfig.fetch(cacheExpiration)
            task.addOnSuccessListener {
                continuation.resume(Result.Success(Unit))
            }
            task.addOnFailureListener {
                continuation.resume(Result.Error(it))
            }
        }
        // Only activate when the fetch succeeded
        if (fetchResult !is Result.Success) {
            // A failed fetch skips activation, so the previously active values stay in use.
            return fetchResult
        }
        return activate()
    }

    /**
     * Returns the value of a Firebase Remote Config parameter as a Double.
     * A value from the debug backdoor data takes precedence when present.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The double associated with the key.
     */
    override fun getDoubleValue(key: FirebaseRemoteConfigKey): Double {
        val keyValue = key.keyValue

        // The when subject is the constant Double::class, so only the Double branch runs. An empty
        // map skips the lookup. A missing or unparsable entry, such as "abc", yields null and
        // falls back to Firebase.
        val remoteConfigDemoValue = (if (BackdoorHelper.firebaseDataMap.isNotEmpty()) {
            when (Double::class) {
                Double::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toDoubleOrNull()
                }

                Long::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toLongOrNull()
                }

                Boolean::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toBooleanStrictOrNull()
                }

                String::class -> {
                    // Extra logic added for URL for successful decoding of URL
                    BackdoorHelper.firebaseDataMap[keyValue]?.let {
                        URLDecoder.decode(it, StandardCharsets.UTF_8.name())
                    }
                }

                else -> {
                    // Handle unknown type or return null
                    null
                }
            }
        } else {
            null
        }) as? Double

        return remoteConfigDemoValue ?: firebaseRemoteConfig.getDouble(keyValue)
    }

    /**
     * Returns the value of a Firebase Remote Config parameter as a String.
     * A value from the debug backdoor data takes precedence when present.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The string associated with the key.
     */
    override fun getStringValue(key: FirebaseRemoteConfigKey): String {

        val keyValue = key.keyValue
        // Only the String branch runs here. The backdoor entry is URL-decoded, so "a%20b" and
        // "a+b" both become "a b". A malformed escape such as "%zz" makes decode throw
        // IllegalArgumentException.
        val remoteConfigDemoValue = (if (BackdoorHelper.firebaseDataMap.isNotEmpty()) {
            when (String::class) {
                Double::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toDoubleOrNull()
                }

                Long::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toLongOrNull()
                }

                Boolean::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toBooleanStrictOrNull()
                }

                String::class -> {
                    // Extra logic added for URL for successful decoding of URL
                    BackdoorHelper.firebaseDataMap[keyValue]?.let {
                        URLDecoder.decode(it, StandardCharsets.UTF_8.name())
                    }
                }

                else -> {
                    // Handle unknown type or return null
                    null
                }
            }
        } else {
            null
        }) as? String
        // Turns the two characters backslash and n into a real line break for both sources, so
        // Line1\nLine2 becomes two lines.
        return (remoteConfigDemoValue ?: firebaseRemoteConfig.getString(keyValue))
            .replace("\\n", "\n")
    }

    /**
     * Returns the value of a Firebase Remote Config parameter as a Long.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The long associated with the key.
     */
    override fun getLongValue(key: FirebaseRemoteConfigKey): Long {
        return firebaseRemoteConfig.getRemoteLong(key.keyValue)
    }

    /**
     * Returns the value of a Firebase Remote Config parameter as a Int.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The int associated with the key.
     */
    override fun getIntValue(key: FirebaseRemoteConfigKey): Int =
        firebaseRemoteConfig.getRemoteLong(key.keyValue).toInt()

    /**
     * Returns the value of a Firebase Remote Config parameter as a boolean.
     * A value from the debug backdoor data takes precedence when present.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The boolean associated with the key.
     */
    override fun getBooleanValue(key: FirebaseRemoteConfigKey): Boolean {
        val keyValue = key.keyValue
        val remoteConfigDemoValue = (if (BackdoorHelper.firebaseDataMap.isNotEmpty()) {
            // Only the Boolean branch runs. toBooleanStrictOrNull accepts exactly "true" or
            // "false", so "TRUE" or "1" falls back to Firebase.
            when (Boolean::class) {
                Double::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toDoubleOrNull()
                }

                Long::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toLongOrNull()
                }

                Boolean::class -> {
                    BackdoorHelper.firebaseDataMap[keyValue]?.toBooleanStrictOrNull()
                }

                String::class -> {
                    // Extra logic added for URL for successful decoding of URL
                    BackdoorHelper.firebaseDataMap[keyValue]?.let {
                        URLDecoder.decode(it, StandardCharsets.UTF_8.name())
                    }
                }

                else -> {
                    // Handle unknown type or return null
                    null
                }
            }
        } else {
            null
        }) as? Boolean
        return remoteConfigDemoValue ?: firebaseRemoteConfig.getBoolean(keyValue)
    }
}
