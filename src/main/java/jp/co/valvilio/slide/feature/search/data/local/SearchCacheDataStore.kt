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

class SearchCacheDataStore(private val context: Context) : SearchCache {
    companion object {
        /**
         * These strings name values already saved on the device, so renaming one makes its saved
         * value unreadable.
         */
        val lastRefreshTimeKey = stringPreferencesKey("search_content_last_refreshed")
        val tutorialSeenKey = booleanPreferencesKey("search_tutorial_seen")
        val schemaVersionKey = intPreferencesKey("searchContentSchemaVersion")
        val privacyAgreedKey = booleanPreferencesKey("privacy_agreed")
    }

    /**
     * The delegate belongs to each instance, so keep one instance per process, because DataStore
     * refuses two active stores on the same file.
     */
    val Context.searchDataStore by preferencesDataStore(name = "searchDatastore")

    override suspend fun setSearchTutorialSeen(seen: Boolean) {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit { it[tutorialSeenKey] = seen }
        }
    }

    override suspend fun wasSearchTutorialSeen(): Boolean = withContext(Dispatchers.IO) {
        // False until the tutorial is first marked seen.
        context.searchDataStore.data.firstOrNull()?.get(tutorialSeenKey) ?: false
    }

    override suspend fun updateLastRefreshTime(time: LocalDateTime) {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit { it[lastRefreshTimeKey] = time.toString() }
        }
    }

    override suspend fun getSchemaVersion(): Int = withContext(Dispatchers.IO) {
        // Zero means no version was ever saved.
        context.searchDataStore.data.firstOrNull()?.get(schemaVersionKey) ?: 0
    }

    override suspend fun togglePrivacyManagement() {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit {
                // A missing value reads as true, so the first toggle stores false.
                val current = isPrivacyAgreed().firstOrNull() ?: true
                it[privacyAgreedKey] = !current
            }
        }
    }

    override suspend fun getLastRefreshTime(): LocalDateTime? =
        withContext(Dispatchers.IO) {
            context.searchDataStore.data.firstOrNull()?.get(lastRefreshTimeKey)
                ?.let {
                    // This reads the text written by toString above; any other stored format makes
                    // parse throw.
                    LocalDateTime.parse(it)
                }
        }

    override suspend fun setSchemaVersion(version: Int) {
        withContext(Dispatchers.IO) {
            context.searchDataStore.edit { it[schemaVersionKey] = version }
        }
    }

    // Privacy counts as agreed until the user has toggled it.
    override fun isPrivacyAgreed(): Flow<Boolean> =
        context.searchDataStore.data.map { it[privacyAgreedKey] ?: true }.flowOn(Dispatchers.IO)
}
