/*
 * Handles the results of Volley ad list requests for one repository, choosing the ad category by a
 * mode fixed at construction. On success, mode 0 stores daily ads, mode 1 favourite ads and any
 * other mode history ads. The response becomes a slide ad list, then models tagged with the filter
 * type, then entities, which go to the repository's insert call under a category key. The entity
 * count is shown afterwards. On error, mode 2 logs and reports as FAVORITE and every other mode as
 * HISTORY.
 */
package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError
import jp.co.valvilio.api.sps.generic.ads.response.GenericAdListResult
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.service.content.SlideAdRepositoryImpl
import timber.log.Timber

/**
 * A single instance serves as both success and error listener. The category comes only from mode,
 * so it must match the request the listener is attached to.
 */
class VolleyAdResponseListener(
    val repository: SlideAdRepositoryImpl,
    val mode: Int
) : Response.Listener<GenericAdListResult>, Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        when (mode) {
            2 -> {
                // A VolleyError can carry a null message. orEmpty keeps the word null out of the
                // log line.
                val errorMessage = error.message.orEmpty()
                // Timber.tag sets a one-time tag for the next log call on this thread, so the tag
                // and the log call must stay next to each other.
                Timber.tag(SlideAdRepositoryImpl.TAG)
                Timber.e(
                    "Volley error when calling ${AdFilterType.FAVORITE} Ads Generic api. $errorMessage"
                )
                repository.mContext.showMessage("[FavoriteAd]Failed")
            }

            else -> {
                val errorMessage = error.message.orEmpty()
                Timber.tag(SlideAdRepositoryImpl.TAG)
                Timber.e("Volley error when calling ${AdFilterType.HISTORY} Ads Generic api. $errorMessage")
                repository.mContext.showMessage("[EngagedAd]Failed")
            }
        }
    }

    override fun onResponse(response: GenericAdListResult?) {
        when (mode) {
            0 -> {
                val type = AdFilterType.NONE
                val context = repository.mContext
                // A null response fails this cast before the try begins, so the catch below does
                // not handle it.
                val result = response as GenericAdListResult
                // Only mode 0 catches conversion and insert failures, logging them and showing a
                // failure message. In the other modes, an exception reaches the caller.
                try {
                    val slideAdListResult = result.toSlideAdListResult()
                    val slideAdList = slideAdListResult.adList
                    val slideAdEntityList = SlideAdModel.getSlideAdEntityListOfSlideAdModelList(
                        SlideAdModel.getSlideAdModelListOfSlideAdList(
                            slideAdList,
                            type
                        )
                    )
                    // Each category inserts under its own key, so daily, favourite and history
                    // inserts stay separate.
                    repository.launchInsertAdsInDb(SlideAdRepositoryImpl.insertDailyAdsDbJobKey, slideAdEntityList, type)
                    Timber.tag(SlideAdRepositoryImpl.TAG)
                    Timber.d("Called $type Ads Generic API")
                    // The message shows the entity count. For example, an empty list displays
                    // [DailyAd][Count]0.
                    context.showMessage(
                        "[DailyAd][Count]" + slideAdEntityList.size
                    )
                } catch (e: Exception) {
                    val errorMessage = e.message.orEmpty()
                    Timber.tag(SlideAdRepositoryImpl.TAG)
                    Timber.e("Failed to parse $type Ads Generic API response and insert data to DB. $errorMessage")
                    context.showMessage("[DailyAd]Failed")
                }
            }

            1 -> {
                @Suppress("NAME_SHADOWING")
                val response = response as GenericAdListResult
                val slideAdListResult = response.toSlideAdListResult()
                val slideAdList = slideAdListResult.adList
                val type = AdFilterType.FAVORITE
                val slideAdEntityList = SlideAdModel.getSlideAdEntityListOfSlideAdModelList(
                    SlideAdModel.getSlideAdModelListOfSlideAdList(
                        slideAdList,
                        type
                    )
                )
                // The favourite insert uses its own key and does not touch the daily or history
                // entries.
                repository.launchInsertAdsInDb(SlideAdRepositoryImpl.insertFavoriteAdsDbJobKey, slideAdEntityList, type)
                Timber.tag(SlideAdRepositoryImpl.TAG)
                Timber.d("Called $type Ads Generic API")
                repository.mContext.showMessage(
                    "[FavoriteAd][Count]" + slideAdEntityList.size
                )
            }

            else -> {
                @Suppress("NAME_SHADOWING")
                val response = response as GenericAdListResult
                val slideAdListResult = response.toSlideAdListResult()
                val slideAdList = slideAdListResult.adList
                val type = AdFilterType.HISTORY
                val slideAdEntityList = SlideAdModel.getSlideAdEntityListOfSlideAdModelList(
                    SlideAdModel.getSlideAdModelListOfSlideAdList(
                        slideAdList,
                        type
                    )
                )
                // History results are tagged HISTORY and shown under the EngagedAd label.
                repository.launchInsertAdsInDb(SlideAdRepositoryImpl.insertHistoryAdsDbJobKey, slideAdEntityList, type)
                Timber.tag(SlideAdRepositoryImpl.TAG)
                Timber.d("Called $type Ads Generic API")
                repository.mContext.showMessage(
                    "[EngagedAd][Count]" + slideAdEntityList.size
                )
            }
        }
    }
}
