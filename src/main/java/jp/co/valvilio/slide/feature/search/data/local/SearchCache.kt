package jp.co.valvilio.slide.feature.search.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime

/**
 * The cache of search queries that are user generated.
 */
internal interface SearchCache {

    /**
     * Keep the database entries below a certain limit.
     */
    suspend fun trimToSize(maxSize: Int)

    /**
     * Delete the entries before certain date.
     */
    suspend fun deleteEntriesBefore(date: LocalDateTime)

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
    suspend fun clearExpiredEntries()

    /**
     * Load all suggestions from the database.
     */
    suspend fun loadEntries()

    /**
     * Add/Remove the suggestions.
     */
    suspend fun setEnabled(isEnabled: Boolean)

    /**
     * Reports emptiness as a Flow, so collectors see later changes and not only the state at the
     * moment of the call.
     */
    fun observeIsEmpty(): Flow<Boolean>
}
