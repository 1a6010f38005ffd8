/*
 * Turns a callback-based Volley request for the lucky coin history into a suspending call. The
 * request gets a versioned URL and an empty JSON object as its body, and it is queued on the
 * injected RequestQueue. Its success callback maps each response entry to a LuckyCoinHistoryModel
 * and resumes the coroutine with the list. Its error callback resumes it with a ServerException
 * instead.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.data

import androidx.compose.runtime.internal.StabilityInferred
import com.android.volley.RequestQueue
import javax.inject.Inject
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.luckycoin.request.SlideLuckyCoinHistoryRequest
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinHistoryResponse
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinPrize
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class LuckyCoinHistoryApiImpl @Inject constructor(
    private val requestQueue: RequestQueue
) : LuckyCoinHistoryApi {

    override suspend fun getHistoryList(): List<LuckyCoinHistoryModel> {
        // The coroutine stays suspended until a callback resumes it, and a second resume would
        // throw, so only one callback may fire per request.
        return suspendCoroutine { continuation ->
            val request = SlideLuckyCoinHistoryRequest(
                BaseRequest.Settings(
                    0,
                    SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_HISTORY, SlideConfig.Version.DEFAULT)
                ),
                JSONObject().toString(),
                { response ->
                    val apiList = (response as SlideLuckyCoinHistoryResponse).list
                        .map {
                            LuckyCoinHistoryModel(
                                dateTime = it.datetime,
                                prize = when (it.rank) {
                                    1 -> LuckyCoinPrize.FirstPrize
                                    2 -> LuckyCoinPrize.SecondPrize
                                    3 -> LuckyCoinPrize.ThirdPrize
                                    else -> LuckyCoinPrize.NoPrize
                                }
                            )
                        }
                    continuation.resume(apiList)
                },
                { continuation.resumeWithException(ServerException()) }
            )
            requestQueue.add(request)
        }
    }
}
