package jp.co.valvilio.slide.common.remoteconfig.data

import jp.co.valvilio.slide.domain.Result
import kotlinx.coroutines.flow.Flow

/**
 * Typed access to Firebase Remote Config through FirebaseRemoteConfigKey, so callers never pass
 * raw key strings. Fetch and activation outcomes are returned as Result values for the caller to
 * check. Only the Double, String and Boolean getters promise that debug backdoor data wins over
 * the fetched value; the Long and Int getters make no such promise.
 */
interface FbRemoteConfig {

    /**
     * A [Flow] of config update.
     *
     * This [Flow] will emit a set containing the keys that have been updated. Care should
     * be taken when performing expensive operations when handling these emissions if many keys
     * are updated frequently.
     */
    val configUpdates: Flow<Set<FirebaseRemoteConfigKey>>

    /**
     * Attempts to activate the fetched data.
     *
     * @return [Result.Success] when the activation succeeded, otherwise [Result.Error].
     */
    suspend fun activate(): Result<Unit, Exception>

    /**
     * Asynchronously fetches and then activates the fetched configs.
     *
     * @param cacheExpiration The duration in seconds.
     */
    suspend fun fetchAndActivate(cacheExpiration: Long): Result<Unit, Exception>

    /**
     * Returns the value of a Firebase Remote Config parameter as a Double.
     * A value from the debug backdoor data takes precedence when present.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The double associated with the key.
     */
    fun getDoubleValue(key: FirebaseRemoteConfigKey): Double

    /**
     * Returns the value of a Firebase Remote Config parameter as a String.
     * A value from the debug backdoor data takes precedence when present.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The string associated with the key.
     */
    fun getStringValue(key: FirebaseRemoteConfigKey): String

    /**
     * Returns the value of a Firebase Remote Config parameter as a Long.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The long associated with the key.
     */
    fun getLongValue(key: FirebaseRemoteConfigKey): Long

    /**
     * Returns the value of a Firebase Remote Config parameter as a Int.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The int associated with the key.
     */
    fun getIntValue(key: FirebaseRemoteConfigKey): Int

    /**
     * Returns the value of a Firebase Remote Config parameter as a boolean.
     * A value from the debug backdoor data takes precedence when present.
     *
     * @param key [FirebaseRemoteConfigKey] specific key.
     * @return The boolean associated with the key.
     */
    fun getBooleanValue(key: FirebaseRemoteConfigKey): Boolean
}
