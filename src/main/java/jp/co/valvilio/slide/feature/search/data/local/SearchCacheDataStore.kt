/*
 * Stores a few search settings in a Preferences DataStore: a boolean flag, an integer, a timestamp
 * kept as text, and a second boolean that one method flips. Each writer has a matching reader over
 * the same key. Each one-shot read takes the first snapshot of the data flow on the IO dispatcher
 * and falls back to a default when the key is absent. The second boolean is also exposed as a live
 * flow, which the flipping method reads to get its current value.
 */
package jp.co.valvilio.slide.feature.search.data.local

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime

/**
 * One delegate per process for every user of the "searchDatastore" file, because DataStore
 * refuses two active stores on the same file.
 */
val Context.searchDataStore by preferencesDataStore(name = "searchDatastore")

class SearchCacheDataStore(private val context: Context) : SearchCache {
    companion object {
        val lastRefreshTimeKey = stringPreferencesKey("search_content_last_refreshed")
        val tutorialSeenKey = booleanPreferencesKey("search_tutorial_seen")
        val schemaVersionKey = intPreferencesKey("searchContentSchemaVersion")
        val privacyAgreedKey = booleanPreferencesKey("privacy_agreed")
    }

    override suspend fun setEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit { it[tutorialSeenKey] = enabled }
        }
    }

    // Returns the flag stored by setEnabled, or false if it was never written.
    override suspend fun clearExpiredEntries(): Boolean = withContext(Dispatchers.IO) {
        context.searchDataStore.data.firstOrNull()?.get(tutorialSeenKey) ?: false
    }

    // Stores the time as its string form so that loadEntries can turn it back into a LocalDateTime
    // with LocalDateTime.parse.
    override suspend fun deleteEntriesBefore(time: LocalDateTime) {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit { it[lastRefreshTimeKey] = time.toString() }
        }
    }

    // Returns the integer stored by trimToSize, or 0 when none is stored.
    override suspend fun countEntries(): Int = withContext(Dispatchers.IO) {
        context.searchDataStore.data.firstOrNull()?.get(schemaVersionKey) ?: 0
    }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit {
                // With nothing stored, the flow yields true, so the first call writes false and
                // the next call writes true.
                val current = observeIsEmpty().firstOrNull() ?: true
                it[privacyAgreedKey] = !current
            }
        }
    }

    override suspend fun loadEntries(): LocalDateTime? =
        withContext(Dispatchers.IO) {
            context.searchDataStore.data.firstOrNull()?.get(lastRefreshTimeKey)
                ?.let {
                    LocalDateTime.parse(it)
                }
        }

    override suspend fun trimToSize(size: Int) {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit { it[schemaVersionKey] = size }
        }
    }

    // Privacy counts as agreed until the user has toggled it.
    override fun observeIsEmpty(): Flow<Boolean> =
        context.searchDataStore.data.map { it[privacyAgreedKey] ?: true }.flowOn(Dispatchers.IO)
}
