/*
 * Exposes the ad lists that screens observe (daily, lockscreen, favorite, history and a single ad)
 * as LiveData built from the repository's DAO queries, and forwards user actions to
 * SlideAdRepository. These actions are filter changes, favorites, engagements and local clicks.
 * Two query holders, singleAdQuery and localClickTodayQuery, drive switchMap chains, so posting a
 * new query swaps the underlying repository source and re-runs the mapping. Most mapped lists
 * overlay the favorite state held in AdStatusCache on the stored models. The one-day daily list
 * also merges click and engagement values from separate local tables, and then has Runa ads merged
 * in.
 */
package jp.co.valvilio.slide.common.ads.presentation

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.Lazy
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject
import jp.co.valvilio.slide.common.ads.data.AdStatusCache
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.HeaderPlacementData
import jp.co.valvilio.slide.common.util.DateUtils
import jp.co.valvilio.slide.common.util.isRecent
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import jp.co.valvilio.slide.debug.BackdoorHelper
import jp.co.valvilio.slide.domain.CanLoadTopAdUseCase
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.domain.mergeRunaAds
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.content.LocalAdService
import jp.co.valvilio.slide.service.content.SlideAdRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AdViewModel @Inject constructor(
    internal val mSlideAdRepository: SlideAdRepository,
    internal val trackBehaviorEventUseCase: TrackBehaviorEventUseCase
) : ViewModel() {

    @Inject
    lateinit var mLocalAdService: LocalAdService

    @Inject
    lateinit var adStatusCacheLazy: Lazy<AdStatusCache>
    /**
     * AdStatusCache is resolved through dagger.Lazy only on first access, which is the first time
     * a mapping or clearAdStatusCache reads this property.
     */
    private val adStatusCache by lazy { adStatusCacheLazy.get() }

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var canLoadTopAdUseCase: CanLoadTopAdUseCase

    /**
     * Re-emits whenever the DAO's daily-ad query changes, and converts entities to models without
     * the AdStatusCache favorite overlay.
     */
    val dailyAds: LiveData<List<SlideAdModel>> = mSlideAdRepository.dao.getAllDailyAdsLive().map {
        SlideAdModel.getSlideAdModelListOfEntityList(it)
    }

    /**
     * The local status comes only from toAdModelsWithLocalStatus; unlike
     * favoriteAdsWithLocalStatus, no cached favorite is applied here.
     */
    val dailyAdsWithLocalStatus: LiveData<List<SlideAdModel>> = mSlideAdRepository.dao.getDailySlideAdsWithLocalStatus().map {
        it.toAdModelsWithLocalStatus()
    }

    /**
     * The initial range is computed when the view model is built, so the window stays on that day
     * until setToTodayLocalClickQuery posts a new one.
     */
    private val localClickTodayQuery = MutableLiveData(LocalClickTodayQuery())
    /**
     * Each new query replaces the repository source through switchMap, so only the latest date
     * window is observed.
     */
    val dailyAdsWithOneDayLocalStatus: LiveData<List<SlideAdModel>> = localClickTodayQuery.switchMap {
        mSlideAdRepository.getOneDayDailySlideAdsWithLocalStatus(it.startDate, it.endDate)
    }.map {
        mapDailyAdsWithLocalStatus(it)
    }

    /**
     * Both sources overwrite the same value, so the list shown is whichever source emitted last,
     * not a merge of the two. For example, a lockscreen-table update arriving after external ads
     * replaces them.
     */
    val lockscreenAds: LiveData<List<SlideAdModel>> = MediatorLiveData<List<SlideAdModel>>().apply {
        addSource(mSlideAdRepository.dao.getAllLockscreenAdsLive().map {
            SlideAdModel.getSlideAdModelListOfEntityList(it)
        }) { ourAdsModelList ->
            value = ourAdsModelList
        }
        addSource(mSlideAdRepository.externalLockScreenAds) { otherAdModelList ->
            value = otherAdModelList
        }
    }

    /**
     * Each emission gets the cached favorite overlay from mapAdsWithCacheStatus.
     */
    val favoriteAdsWithLocalStatus: LiveData<List<SlideAdModel>> = mSlideAdRepository.dao.getFavoriteSlideAdsWithLocalStatus().map {
        mapAdsWithCacheStatus(it)
    }

    val historyAds: LiveData<List<SlideAdModel>> = mSlideAdRepository.dao.getAllHistoryAdsLive().map {
        mapHistoryAdsToModels(it)
    }

    /**
     * Starts with a null id and AdFilterType.NONE until setAdIdToObserve posts a real query.
     */
    private val singleAdQuery = MutableLiveData<SingleAdQuery>(SingleAdQuery(null, AdFilterType.NONE))
    /**
     * A null entity from the repository becomes an empty SlideAdModel() rather than a null
     * emission.
     */
    val adModelLive: LiveData<SlideAdModel> = singleAdQuery.switchMap {
        mSlideAdRepository.getAdLiveData(it.adId, it.adFilterType)
    }.map {
        getAdModelFromLiveData(it)
    }

    private var runaWebViewRef: WeakReference<RunaWebView?> = WeakReference(null)

    /** The repository under the name the screens use (removeAd, the reloads after login). */
    val adRepository: SlideAdRepository get() = mSlideAdRepository

    /**
     * The header ad the home list shows first; it stays empty (no view) until a header ad view
     * is handed in.
     */
    val headerAdViewData: StateFlow<HeaderAdViewData> = MutableStateFlow(HeaderAdViewData())

    override fun onCleared() {
        super.onCleared()
        // If the web view has already been collected, the weak reference yields null and nothing
        // is released.
        runaWebViewRef.get()?.release()
    }

    // Matched by the ordinal of the filter type; the remaining filter types do nothing here.
    fun dispatchAdFilter(adFilterType: AdFilterType) {
        // Ordinals 0, 2, 4 and 7 call repository actions, the listed others do nothing, and any
        // ordinal outside 0 to 9 throws. Adding a filter type to AdFilterType therefore needs a
        // branch here.
        when (adFilterType.ordinal) {
            0 -> {
                mSlideAdRepository.refreshAds()
            }

            1, 3, 5, 6, 8, 9 -> {}

            2 -> {
                mSlideAdRepository.cancelAdUpdate()
            }

            4 -> {
                mSlideAdRepository.stopAdSync()
            }

            7 -> {
                mSlideAdRepository.clearAds()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun applyAdFilter(adFilterType: AdFilterType) {
        mSlideAdRepository.applyAdFilter(adFilterType)
        dispatchAdFilter(adFilterType)
    }

    /**
     * The day's ads from the stored copy: the API is called only when no daily ad is stored yet.
     */
    fun loadOneDayContent(adFilterType: AdFilterType) {
        viewModelScope.launch {
            // The read runs on the IO dispatcher, and the emptiness check and applyAdFilter run
            // back in viewModelScope. If the view model is cleared before the read finishes, the
            // coroutine is cancelled and no filter is applied.
            val stored = withContext(Dispatchers.IO) { mSlideAdRepository.dao.getAllDailyAds() }
            if (stored.isEmpty()) applyAdFilter(adFilterType)
        }
    }

    /** Reloads the favorite and history lists after a favorite or an engagement changed them. */
    fun refresh() {
        dispatchAdFilter(AdFilterType.FAVORITE)
        dispatchAdFilter(AdFilterType.HISTORY)
    }

    /** Toggles the ad's favorite; [onFinish] gets the new favorite state. */
    fun toggleFavorite(adId: Long, adFilterType: AdFilterType, genericId: String, onFinish: (Boolean) -> Unit) =
        recordAdEngagement(adId, adFilterType, genericId, onFinish)

    fun clearAdStatusCache() {
        // Later emissions then keep the favorite stored with each ad. Lists that were already
        // emitted are not remapped until their source emits again.
        adStatusCache.statusCache.clear()
    }

    fun recordAdEngagement(
        adId: Long,
        adFilterType: AdFilterType,
        genericId: String,
        onFinish: (isContinue: Boolean) -> Unit
    ) {
        // toggleFavorite routes here as well, so both calls reach checkAdEligibility with the same
        // arguments. The repository is the one that calls onFinish.
        mSlideAdRepository.checkAdEligibility(adId, adFilterType, genericId, onFinish)
    }

    fun setAdIdToObserve(adId: Long, adFilterType: AdFilterType) {
        // postValue allows calls off the main thread; if several queries are posted before the
        // main thread runs, only the last one takes effect.
        singleAdQuery.postValue(SingleAdQuery(adId, adFilterType))
    }

    fun setLocalSlideAdModelClick(model: SlideAdModel, status: Boolean) {
        mSlideAdRepository.setAdLocalClick(model, status)
    }

    fun setToTodayLocalClickQuery() {
        val localClickTodayQuery = LocalClickTodayQuery(
            startDate = DateUtils.getBeginningOfToday(),
            endDate = DateUtils.getBeginningOfTomorrow()
        )
        Timber.tag(TAG)
        Timber.d("Updating LocalClickTodayQuery to current time")
        // Posting a range recomputed now moves dailyAdsWithOneDayLocalStatus to the current day,
        // for example after midnight has passed.
        this.localClickTodayQuery.postValue(localClickTodayQuery)
    }

    /**
     * Builds the model from the entity, then overrides its favorite when AdStatusCache holds true
     * or false for the genericId. A null cache entry keeps the stored favorite, and a null entity
     * yields an empty SlideAdModel().
     */
    private fun getAdModelFromLiveData(entity: SlideAdEntity?): SlideAdModel {
        Timber.tag(TAG)
        Timber.d("Pushed LiveData of adId = ${entity?.adId ?: "NULL"}")
        entity?.let {
            var adModel = SlideAdModel.of(entity)
            when (adStatusCache.getFavorite(adModel.genericId)) {
                true -> {
                    adModel = adModel.updateUserAction {
                        copy(favorite = true)
                    }
                }
                false -> {
                    adModel = adModel.updateUserAction {
                        copy(favorite = false)
                    }
                }
                else -> {}
            }
            return adModel
        }

        return SlideAdModel()
    }

    /**
     * Applies the same cached-favorite override to each model produced by
     * toAdModelsWithLocalStatus; the input size is used only to presize the ArrayList.
     */
    private fun mapAdsWithCacheStatus(adList: List<SlideAdWithLocalEntity>): ArrayList<SlideAdModel> {
        return adList.toAdModelsWithLocalStatus().mapTo(ArrayList(adList.size)) { adModelEntry ->
            when (adStatusCache.getFavorite(adModelEntry.genericId)) {
                true -> {
                    adModelEntry.updateUserAction {
                        copy(favorite = true)
                    }
                }

                false -> {
                    adModelEntry.updateUserAction {
                        copy(favorite = false)
                    }
                }

                else -> {
                    adModelEntry
                }
            }
        }
    }

    /**
     * Empty input returns a new empty list early; otherwise every model gets the same
     * cached-favorite override, in entity order.
     */
    private fun mapHistoryAdsToModels(slideAdEntityList: List<SlideAdEntity>): ArrayList<SlideAdModel> {
        Timber.tag(TAG)
        Timber.d("Pushing list of History Ads. Size = ${slideAdEntityList.size}")
        if (slideAdEntityList.isEmpty()) {
            Timber.tag(TAG)
            Timber.d("No History ads found on DB")
            return arrayListOf()
        }
        val slideAdModels =
            SlideAdModel.getSlideAdModelListOfEntityList(slideAdEntityList).mapTo(
                java.util.ArrayList(slideAdEntityList.size)
            ) { adModelEntry ->
                when (adStatusCache.getFavorite(adModelEntry.genericId)) {
                    true -> {
                        adModelEntry.updateUserAction {
                            copy(favorite = true)
                        }
                    }

                    false -> {
                        adModelEntry.updateUserAction {
                            copy(favorite = false)
                        }
                    }

                    else -> {
                        adModelEntry
                    }
                }
            }
        return slideAdModels
    }

    /**
     * Layers four adjustments on each stored ad, in this order: the click from the filler or local
     * table, a recent engagement, the cached favorite, then a landing page from BackdoorHelper.
     * Each step works on the model already updated by the steps before it.
     */
    private fun mapDailyAdsWithLocalStatus(slideAdsWithLocalList: List<SlideAdWithLocalEntity>): List<SlideAdModel> {
        Timber.tag(TAG)
        Timber.d("Pushing list of Daily Ads with TODAY Local Status. Size = ${slideAdsWithLocalList.size}")
        if (slideAdsWithLocalList.isNullOrEmpty()) {
            Timber.tag(TAG)
            Timber.d("No Daily Ads with TODAY Local Status found on DB")
            return listOf()
        }
        val slideAdModels = arrayListOf<SlideAdModel>()
        for (adModelEntry in slideAdsWithLocalList) {
            var adModel = SlideAdModel.of(adModelEntry.slideAdEntity)

            // The click value is read from the filler table when the decimal adId starts with a 3
            // or a 6, for example 3162, as setAdLocalClickJob stores it, and from the local table
            // otherwise (for example 1365).
            val isAdFeature =
                adModel.adId.toString().startsWith("3") || adModel.adId.toString().startsWith("6")
            // A missing row in the chosen table gives null, which leaves the ad's own click value
            // as stored.
            val localClickValue = if (isAdFeature) {
                adModelEntry.slideAdLocalFillerEntity?.click
            } else {
                adModelEntry.slideAdLocalEntity?.click
            }

            localClickValue?.let {
                Timber.tag(TAG)
                Timber.d("Ad [id=${adModel.adId} filterType=${adModel.adFilterType}] has click set in separate table=$localClickValue.")
                adModel = adModel.updateUserAction {
                    copy(click = localClickValue)
                }
            }

            // Engagement is only ever raised to true here. An ad that is already engaged is left
            // alone, and a local row sets engagement only when its flag is true and its timestamp
            // passes isRecent.
            if (!adModel.adStatus.userAction.engagement) {
                adModelEntry.slideAdLocalEngageEntity?.let { local ->
                    val isTodayEngagement = local.lastUpdateTimestamp.isRecent()
                    if (isTodayEngagement && local.engagement) {
                        Timber.tag(TAG)
                        Timber.d("Ad [id=${adModel.adId} filterType=${adModel.adFilterType}] has engagement=true set in separate table.")
                        adModel = adModel.updateUserAction {
                            copy(engagement = local.engagement)
                        }
                    }
                }
            }

            when (adStatusCache.getFavorite(adModel.genericId)) {
                true -> {
                    adModel = adModel.updateUserAction {
                        copy(favorite = true)
                    }
                }
                false -> {
                    adModel = adModel.updateUserAction {
                        copy(favorite = false)
                    }
                }
                null -> Unit
            }

            // A non-null URL for this adId replaces the landing page in a copied detail; null
            // leaves the detail unchanged.
            BackdoorHelper.getLandingPageUrl(adModel.adId.toString()).let { landingPageUrl ->
                if (landingPageUrl != null) {
                    adModel = adModel.copy(
                        adDetail = SlideAdDetailModel.copyWithLandingPageUrl(
                            adModel.adDetail,
                            landingPageUrl
                        )
                    )
                }
            }

            slideAdModels.add(adModel)
        }

        // canLoadTopAd is read once per emission, after the loop, so the Runa merge sees the whole
        // list. The early return for empty input skips the merge entirely.
        val canLoadTopAd = canLoadTopAdUseCase.canLoadTopAd(true)
        return slideAdModels.mergeRunaAds(canLoadTopAd)
    }

    data class SingleAdQuery(
        var adId: Long?,
        var adFilterType: AdFilterType
    )

    /**
     * The defaults are evaluated at each argument-less construction, giving the start of today and
     * the start of tomorrow at that moment.
     */
    data class LocalClickTodayQuery(
        var startDate: Date = DateUtils.getBeginningOfToday(),
        var endDate: Date = DateUtils.getBeginningOfTomorrow(),
    )

    data class HeaderAdViewData(
        val headerAdView: View? = null,
        val headerPlacementData: HeaderPlacementData = HeaderPlacementData()
    )

    companion object {
        val TAG = "AdViewModel"
    }
}
