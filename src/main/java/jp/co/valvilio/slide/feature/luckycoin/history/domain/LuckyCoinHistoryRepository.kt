/*
 * Defines the domain-side source of the history list, which returns a Success or an Exception
 * wrapped in a Result.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.domain

import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel

interface LuckyCoinHistoryRepository {
    suspend fun getLuckyCoinHistoryList(): Result<List<LuckyCoinHistoryModel>, Exception>
}
