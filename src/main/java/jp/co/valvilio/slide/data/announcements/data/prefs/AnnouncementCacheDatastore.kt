/*
 * Keeps announcement cache state in a Preferences DataStore reached through a Context extension
 * property, with a string key for the server update timestamp and a boolean key for the migration
 * flag. Reads take the first snapshot of the data flow, and writes go through edit, which applies
 * each change atomically.
 */
package jp.co.valvilio.slide.data.announcements.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class AnnouncementCacheDatastore @Inject constructor(
    private val applicationContext: Context,
) : AnnouncementCache {

    /**
     * A key that was never written reads as null, which the elvis maps to false.
     */
    override suspend fun hasMigrated(): Boolean {
        return applicationContext.announcementDatastore.data.map { prefs ->
            prefs[hasMigratedKey]
        }.firstOrNull() ?: false
    }

    override suspend fun cacheServerUpdateTimestamp(timestamp: String) {
        applicationContext.announcementDatastore.edit { prefs ->
            prefs[serverUpdateTsKey] = timestamp
        }
    }

    /**
     * Returns null until a timestamp is cached, and again after deleteCache.
     */
    override suspend fun getServerUpdateTimestamp(): String? {
        return applicationContext.announcementDatastore.data.map { prefs ->
            prefs[serverUpdateTsKey]
        }.firstOrNull()
    }

    /**
     * Clears every key, so the migration flag resets too.
     */
    override suspend fun deleteCache() {
        applicationContext.announcementDatastore.edit { prefs ->
            prefs.clear()
        }
    }

    override suspend fun setHasMigrated() {
        applicationContext.announcementDatastore.edit { prefs ->
            prefs[hasMigratedKey] = true
        }
    }

    companion object {
        /**
         * Renaming a key name leaves values already stored under it unreachable.
         */
        val serverUpdateTsKey: Preferences.Key<String> = stringPreferencesKey("server_update_timestamp")
        val hasMigratedKey: Preferences.Key<Boolean> = booleanPreferencesKey("has_migrated")
    }
}

/**
 * DataStore instance for announcement caching.
 */
val Context.announcementDatastore: DataStore<Preferences> by preferencesDataStore(name = "AnnouncementCache")
