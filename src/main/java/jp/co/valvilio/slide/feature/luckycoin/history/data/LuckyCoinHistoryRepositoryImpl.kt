/*
 * Wraps the history API call in a Result on the IO dispatcher. It checks connectivity first and
 * returns a NetworkException without calling the API when offline. Otherwise it returns the API's
 * list as Success, or turns any thrown exception into a ServerException.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.data

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.luckycoin.history.domain.LuckyCoinHistoryRepository
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 1)
class LuckyCoinHistoryRepositoryImpl @Inject constructor(
    private val luckyCoinHistoryApi: LuckyCoinHistoryApi,
    private val networkConnectivityChecker: NetworkConnectivityChecker,
    private val dispatchers: Dispatchers
) : LuckyCoinHistoryRepository {

    override suspend fun getLuckyCoinHistoryList(): Result<List<LuckyCoinHistoryModel>, Exception> {
        return withContext(dispatchers.io) {
            // This check runs before the request, so offline users get a NetworkException rather
            // than a ServerException.
            if (networkConnectivityChecker.noInternet) {
                return@withContext Result.Error(NetworkException())
            }
            return@withContext try {
                Result.Success(luckyCoinHistoryApi.getHistoryList())
            } catch (e: Exception) {
                Result.Error(ServerException())
            }
        }
    }
}
