/*
 * Fetches the lockscreen ad list and either stores or publishes it. execute() hands
 * ApiModelManager.getModel a callback that can offer a cached list from the DAO, fetch one ad from
 * the server through either the web SDK or a blocking Volley request, and report the list's date
 * and capping time. A null result is dropped. A list whose first ad is RUNA_AD is posted straight
 * to the repository's LiveData, and any other list is written to the database through
 * launchInsertAdsInDb. An exception along the way ends in a failure message rather than
 * propagating.
 */
package jp.co.valvilio.slide.service.content

import com.android.volley.toolbox.RequestFuture
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.generic.ads.model.GenericAd
import jp.co.valvilio.api.sps.generic.ads.model.type.SingleAdCategory
import jp.co.valvilio.api.sps.generic.ads.request.GenericSingleAdRequest
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.common.ApiCappingTime
import jp.co.valvilio.slide.common.ApiModelCallback
import jp.co.valvilio.slide.common.ApiModelManager
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.util.isRecent
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.sps.web.api.DeliveryType
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Date
import java.util.concurrent.ExecutionException

/**
 * skipDb makes the DB callback return null, and isLock picks the Lock or LockGuest category for
 * the Volley request.
 */
internal class UpdateLockscreenAdsInDb(
    private val repository: SlideAdRepositoryImpl,
    private val skipDb: Boolean,
    private val isLock: Boolean
) {
    fun execute() {
        val type = AdFilterType.LOCKSCREEN
        try {
            val ads = ApiModelManager.getModel(object : ApiModelCallback<List<SlideAdModel>> {
                // Only the first cached ad decides whether the cached list is reused: a recent
                // click or engagement on it yields null, and an empty table also yields null
                // through takeIf.
                override fun getModelFromDb() = if (!skipDb) {
                    SlideAdModel.getSlideAdModelListOfEntityList(repository.appDataDao.getAllLockscreenAds())
                        .takeIf { it.isNotEmpty() }
                        ?.let { adModelList ->
                            when {
                                // Ids whose string form begins with 3 or 6 are checked against the
                                // local filler record; if getLocalFiller finds none, the let is
                                // skipped and the whole DB result is null.
                                adModelList[0].adId.toString().startsWith("3") || adModelList[0].adId.toString().startsWith("6") -> {
                                    repository.appDataDao.getLocalFiller(adModelList[0].adId)
                                        ?.let { entity ->
                                            if (entity.lastUpdateTimestamp.isRecent() && entity.click) {
                                                Timber.d("Ad has already clicked")
                                                null
                                            } else {
                                                Timber.d("Get data from DB")
                                                adModelList
                                            }
                                        }
                                }
                                // Incentive ads count as used if either their stored ad rows
                                // (looked up by adId) or their local engage rows (looked up by
                                // genericId) hold a recent engagement.
                                adModelList[0].adDetail.incentive.occur -> {
                                    val adList = repository.appDataDao.getAdsById(adModelList[0].adId)
                                    val localEngageList = repository.appDataDao.getLocalEngagesById(adModelList[0].genericId)
                                    if (adList.any { localEntity ->
                                            localEntity.adTimestamp.isRecent() &&
                                                    localEntity.adStatus.userAction.engagement
                                        } ||
                                        localEngageList.any { localEntity ->
                                            localEntity.lastUpdateTimestamp.isRecent() &&
                                                    localEntity.engagement
                                        }
                                    ) {
                                        Timber.d("Ad has already engaged")
                                        null
                                    } else {
                                        Timber.d("Get data from DB")
                                        adModelList
                                    }
                                }
                                else               -> {
                                    // Any other ad is rejected when a local ad row with the same
                                    // genericId shows a recent click.
                                    if (repository.appDataDao.getLocalAdsById(adModelList[0].genericId)
                                            .any { localEntity ->
                                                localEntity.lastUpdateTimestamp.isRecent() &&
                                                        localEntity.click
                                            }
                                    ) {
                                        Timber.d("Ad has already clicked")
                                        null
                                    } else {
                                        Timber.d("Get data from DB")
                                        adModelList
                                    }
                                }
                            }
                        }
                } else {
                    null
                }

                @Throws(InterruptedException::class, ExecutionException::class)
                override fun getModelFromServer(): List<SlideAdModel>? =
                    if (repository.appConfigHolder.useWebSdk) {
                        runBlocking {
                            listOf(
                                repository.screenSdk.getSingleAd(
                                    repository.addApiParametersToRequest.generateAdRequestData(),
                                    DeliveryType.Default
                                )
                            ).mapNotNull { ad -> ad.toApiGenericAd()?.let { SlideAdModel.of(it, type) } }
                        }
                    } else {
                        // The future serves as both the success and the error listener below,
                        // which lets future.get() block this thread until Volley delivers the ad
                        // or throws ExecutionException for an error.
                        val future = RequestFuture.newFuture<GenericAd>()

                        val category: SingleAdCategory = if (isLock) {
                            SingleAdCategory.Lock
                        } else {
                            SingleAdCategory.LockGuest
                        }

                        // addApiParametersToRequest must fill the builder before the settings
                        // block reads its fields.
                        val requestBuilder = GenericSingleAdRequest.Builder(category).apply {
                            runBlocking {
                                repository.addApiParametersToRequest(
                                    this@apply
                                )
                            }
                        }

                        // Request settings are assembled from the builder's parameters
                        val settings = BaseRequest.Settings(0, category.nonVersionedUrl).apply {
                            requestBuilder.sourceId?.let { setHeader("Cookie", it) }
                            requestBuilder.token?.let { setHeader("User-Agent", it) }
                            setGetParam("plt", requestBuilder.platform.platform)
                            setGetParam("spsVer", requestBuilder.adType.toString())
                            setGetParam("osVer", requestBuilder.count.toString())
                            setGetParam("lat", requestBuilder.radius.toString())
                            setGetParam("lng", (-1.0f).toString())
                            requestBuilder.cursor?.let { setGetParam("osAdId", it) }
                            setHeader("X-Screen-Platform", "Android")
                        }

                        // Caching is turned off so every call goes to the network, and the request
                        // only runs once it is added to repository.mQueue.
                        GenericSingleAdRequest(
                            settings,
                            future,
                            future
                        ).apply { setShouldCache(false) }
                            .let { request ->
                                repository.mQueue.add(request)
                            }

                        // toSlideAd(0) may give null, which leaves an empty list; the OK message
                        // is shown only after get() returns.
                        val slideAds = listOf(future.get().toSlideAd(0)).filterNotNull()
                        repository.mContext.showMessage("[LockScreenAd]OK")
                        SlideAdModel.getSlideAdModelListOfSlideAdList(slideAds, type)
                    }

                // An empty list reports Date(0), the epoch, as its date.
                override fun getModelDate(model: List<SlideAdModel>) =
                    if (model.isEmpty()) {
                        Date(0)
                    } else {
                        model[0].adTimestamp
                    }

                // The flag is true when a nonzero timestamp is stored for LOCKSCREEN. The entry is
                // reset to 0 on every call, so a later call sees false until something sets it
                // again.
                override fun getCappingTime(model: List<SlideAdModel>) =
                    ((repository.adFilterTimestamps[type] ?: 0L) != 0L)
                        .also { repository.adFilterTimestamps[type] = 0L }
                        .run {
                            // A set flag takes priority and gives ApiCappingTime(12, 0), even for
                            // incentive ads. Otherwise an incentive first ad gives (12, 5), and
                            // anything else, including an empty list, gives (12, 1).
                            when {
                                this      -> {
                                    ApiCappingTime(12, 0)
                                }
                                model.isNotEmpty() && model[0].adDetail.incentive.occur
                                          -> {
                                    ApiCappingTime(12, 5)
                                }
                                else      -> {
                                    ApiCappingTime(12, 1)
                                }
                            }
                        }
            })

            when {
                // A null result leaves the database and the LiveData untouched.
                ads == null                                           -> {
                }
                // When the first ad is RUNA_AD, the stored lockscreen ads are deleted and the list
                // is posted to LiveData instead of being saved.
                ads.isNotEmpty() && ads[0].adDetail.adType == AdType.RUNA_AD -> {
                    repository.appDataDao.deleteAdsByFilter(type)
                    repository.internalAdsLiveData.postValue(ads)
                }
                else                                                  -> {
                    // An empty list reaches this branch too and is passed on as an empty entity
                    // list.
                    SlideAdModel.getSlideAdEntityListOfSlideAdModelList(ads)
                        .let { adList ->
                            repository.launchInsertAdsInDb(
                                SlideAdRepositoryImpl.insertLockscreenAdsDbJobKey,
                                adList,
                                type
                            )
                        }
                }
            }

        } catch (e: Exception) {
            // Exceptions from the DAO, the SDK call or future.get() all end here, so execute()
            // reports them with a message instead of throwing them.
            repository.mContext.showMessage("[LockScreenAd]Failed")
        }
    }
}
