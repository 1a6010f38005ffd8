/*
 * Read-only access to cached terms acceptance, as a flow or a one-off read, plus the last update
 * time.
 */
package jp.co.valvilio.slide.feature.onboarding.terms.data

import kotlinx.coroutines.flow.Flow

interface TermsStatusCacheReadOnly {
    val termsAcceptanceFlow: Flow<Boolean>
    suspend fun getLastUpdateTimestamp(): Long
    suspend fun isTermsAccepted(): Boolean
}
