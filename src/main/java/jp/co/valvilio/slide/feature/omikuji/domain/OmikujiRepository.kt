/*
 * Defines the repository the domain layer uses. Its suspend calls load, save, sync and reset the
 * user's status, record or clear drawn prizes and refresh history, while the current state is
 * exposed through two flows.
 */
package jp.co.valvilio.slide.feature.omikuji.domain

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiHistory
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import kotlinx.coroutines.flow.Flow

interface OmikujiRepository {
    suspend fun loadStatus()
    suspend fun recordPrize(prize: OmikujiPrize, comment: String)
    suspend fun clearHistory()
    suspend fun fetchUserStatusRemote(): SlideOmikujiUserStatusResponse?
    suspend fun saveStatus(data: OmikujiStatusData)
    /**
     * refreshHistory and resetStatus return a Boolean outcome, while the other mutators return
     * nothing.
     */
    suspend fun refreshHistory(): Boolean
    suspend fun syncStatus()
    suspend fun markTutorialDone()
    suspend fun resetStatus(): Boolean
    val omikujiHistory: Flow<List<OmikujiHistory>>
    val omikujiStatusData: Flow<OmikujiStatusData>
}
