/*
 * Contract for a privacy-agreement StateFlow and its setter, plus calls that refresh and clear
 * user data.
 */
package jp.co.valvilio.slide.feature.search.domain

import kotlinx.coroutines.flow.StateFlow

interface SearchUserRepository {
    fun observePrivacyAgreed(): StateFlow<Boolean>

    suspend fun setPrivacyAgreed(agreed: Boolean)

    suspend fun updateUserData(): Boolean

    suspend fun clearUserData()
}
