/*
 * Wraps a SearchCacheDataStore as a SearchCache for the debug app and passes counting, loading,
 * trimming and deletion straight through to it. setEnabled instead stores a flag in memory and
 * shows a debug message, and clearExpiredEntries returns that flag without touching stored
 * entries.
 */
package jp.co.valvilio.slide.debug.debugapp.search

import android.content.Context
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.feature.search.data.local.SearchCache
import jp.co.valvilio.slide.feature.search.data.local.SearchCacheDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime

internal class SearchCacheMockDataStore(
    private val context: Context,
    private val dataStore: SearchCacheDataStore
) : SearchCache {

    // Held in memory only; the other calls go to the real data store.
    private var tutorialSeen = false

    override fun observeIsEmpty(): Flow<Boolean> = dataStore.observeIsEmpty()
    override suspend fun clearExpiredEntries(): Boolean {
        return tutorialSeen
    }

    override suspend fun deleteEntriesBefore(time: LocalDateTime) =
        dataStore.deleteEntriesBefore(time)

    override suspend fun countEntries(): Int = dataStore.countEntries()

    override suspend fun clearAll() = dataStore.clearAll()
    override suspend fun setEnabled(enabled: Boolean) {
        tutorialSeen = enabled
        // Shows the message through the given Context on every call, even when the value is
        // unchanged.
        context.showMessage("DEBUG - tutorial seen = $enabled")
    }

    override suspend fun loadEntries() = dataStore.loadEntries()

    override suspend fun trimToSize(size: Int) {
        dataStore.trimToSize(size = size)
    }
}
