/*
 * Declares the suspending fetch of the lucky coin history as domain models.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.data

import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel

interface LuckyCoinHistoryApi {
    suspend fun getHistoryList(): List<LuckyCoinHistoryModel>
}
