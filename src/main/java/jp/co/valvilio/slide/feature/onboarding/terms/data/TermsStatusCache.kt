/*
 * Adds write operations to the read-only terms status cache; the remote repository records check
 * times and clears the status through these.
 */
package jp.co.valvilio.slide.feature.onboarding.terms.data

import kotlinx.coroutines.flow.Flow

interface TermsStatusCache : TermsStatusCacheReadOnly {
    /**
     * The repository passes System.currentTimeMillis() after an accepted result, a ToS server
     * error or a timeout.
     */
    suspend fun saveCheckedAt(timestamp: Long)

    suspend fun clearCachedStatus()

    suspend fun resetCachedStatus()
}
