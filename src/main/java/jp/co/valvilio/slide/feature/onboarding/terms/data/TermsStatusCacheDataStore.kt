package jp.co.valvilio.slide.feature.onboarding.terms.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Stores the terms acceptance status and the last update timestamp in a Preferences DataStore.
 */
@Singleton
internal class TermsStatusCacheDataStore @Inject constructor(
    private val context: Context,
) : TermsStatusCache {

    /**
     * A missing key reads as false. This emits again on every edit to the store, including
     * timestamp writes, so equal values can repeat.
     */
    override val termsAcceptanceFlow: Flow<Boolean> =
        context.termsDataStore.data.map { preferences ->
            preferences[termsAcceptedKey] == true
        }

    override suspend fun saveCheckedAt(timestamp: Long) {
        context.termsDataStore.edit { prefs ->
            prefs[lastUpdateTimestampKey] = timestamp
        }
    }
    /**
     * Returns 0 when the timestamp was never written or after resetCachedStatus.
     */
    override suspend fun getLastUpdateTimestamp(): Long {
        val prefs = context.termsDataStore.data.firstOrNull()
        return prefs?.get(lastUpdateTimestampKey) ?: 0L
    }

    override suspend fun isTermsAccepted(): Boolean {
        val prefs = context.termsDataStore.data.firstOrNull()
        return prefs?.get(termsAcceptedKey) ?: false
    }

    /**
     * Clears a cached not-accepted status by storing acceptance. Acceptance can only be revoked
     * through resetCachedStatus.
     */
    override suspend fun clearCachedStatus() {
        context.termsDataStore.edit { prefs ->
            prefs[termsAcceptedKey] = true
        }
    }

    /**
     * Removes both keys, so acceptance then reads false and the timestamp reads 0.
     */
    override suspend fun resetCachedStatus() {
        context.termsDataStore.edit { prefs ->
            prefs.clear()
        }
    }

    companion object {
        private val lastUpdateTimestampKey = longPreferencesKey("terms_last_update_timestamp")
        private val termsAcceptedKey = booleanPreferencesKey("terms_accepted")
    }
}
