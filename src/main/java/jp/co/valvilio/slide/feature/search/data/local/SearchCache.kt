package jp.co.valvilio.slide.feature.search.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime

/**
 * The cache of search queries that are user generated.
 */
/**
 * SearchCacheDataStore keeps these values: the tutorial-seen flag (setEnabled / clearExpiredEntries),
 * the last refresh time (deleteEntriesBefore / loadEntries), the content schema version
 * (trimToSize / countEntries) and the search privacy consent (clearAll toggles it, observeIsEmpty
 * reads it).
 */
interface SearchCache {

    /**
     * Keep the database entries below a certain limit.
     */
    suspend fun trimToSize(size: Int)

    /**
     * Delete the entries before certain date.
     */
    suspend fun deleteEntriesBefore(time: LocalDateTime)

    /**
     * Return the number of entities in the database
     */
    suspend fun countEntries(): Int

    /**
     * Clear all suggestions.
     */
    suspend fun clearAll()

    /**
     * Clear all out-dated suggestions.
     */
    suspend fun clearExpiredEntries(): Boolean

    /**
     * Load all suggestions from the database.
     */
    suspend fun loadEntries(): LocalDateTime?

    /**
     * Add/Remove the suggestions.
     */
    suspend fun setEnabled(enabled: Boolean)

    /**
     * Reports emptiness as a Flow, so collectors see later changes and not only the state at the
     * moment of the call.
     */
    fun observeIsEmpty(): Flow<Boolean>
}
