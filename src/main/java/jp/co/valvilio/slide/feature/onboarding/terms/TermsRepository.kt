/*
 * Extends the terms status cache with a suspending fetch that reports whether the terms were
 * accepted.
 */
package jp.co.valvilio.slide.feature.onboarding.terms

import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCache
import kotlinx.coroutines.flow.Flow

interface TermsRepository: TermsStatusCache {
    suspend fun fetchTermsAccepted(): Boolean?
    override val termsAcceptanceFlow : Flow<Boolean>
}
