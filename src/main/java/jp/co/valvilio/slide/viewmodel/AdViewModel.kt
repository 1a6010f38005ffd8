/*
 * Exposes ad lists from the repository's DAO as LiveData per ad filter (daily, lockscreen,
 * favorite, history), turning entities into SlideAdModel objects and overlaying per-ad state.
 * Click and engagement come from joined local tables, while favorites come from AdStatusCache,
 * whose non-null cached value overrides the stored one. Two query holders, localClickTodayQuery
 * and singleAdQuery, drive the date-windowed daily list and the single-ad stream, and the setter
 * methods replace them to retarget those streams. Writes such as clear, refresh, click and
 * favorite toggle go straight to the repository.
 */
package jp.co.valvilio.slide.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import dagger.Lazy

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import jp.co.valvilio.slide.common.ads.AdFilterType
import jp.co.valvilio.slide.common.ads.AdStatusCache
import jp.co.valvilio.slide.common.util.DateUtils
import jp.co.valvilio.slide.common.util.isToday
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.content.SlideAdRepository

class AdViewModel @Inject constructor(
    mSlideAdRepository: SlideAdRepository
) : ViewModel() {

    private val repository = mSlideAdRepository

    /**
     * Filled by field injection after the constructor runs. Reading adStatusCache before that
     * throws UninitializedPropertyAccessException, so no conversion that touches the cache may run
     * until injection is done.
     */
    @Inject
    lateinit var adStatusCacheLazy: Lazy<AdStatusCache>

    /**
     * Resolved from the dagger Lazy on first use and reused after that.
     */
    private val adStatusCache: AdStatusCache by lazy {
        adStatusCacheLazy.get()
    }

    val dailyAds: LiveData<List<SlideAdModel>> =
        Transformations.a(repository.dao.getAllDailyAdsLive()) { slideAdEntityList ->
            SlideAdModel.fromEntityList(slideAdEntityList)
        }

    val dailyAdsWithLocalStatus: LiveData<List<SlideAdModel>> =
        Transformations.a(repository.dao.getDailySlideAdsWithLocalStatus()) {
            // Calls the top-level converter, so only click is merged here; engagement and cached
            // favorites are not applied.
            toAdModelsWithLocalStatus(it)
        }

    /**
     * Its default dates are taken when the instance is created, so the window stays on that day
     * until setToTodayLocalClickQuery replaces it.
     */
    private val localClickTodayQuery = MutableLiveData(LocalClickTodayQuery())

    val dailyAdsWithOneDayLocalStatus: LiveData<List<SlideAdModel>> =
        Transformations.b(localClickTodayQuery) {
            repository.dao.getDailySlideAdsWithLocalClickByTime(it.startDate, it.endDate)
        }.let {
            // Calls the companion converter with this ViewModel, which also applies today's
            // engagement and cached favorites.
            Transformations.a(it) { list -> toAdModelsWithLocalStatus(this, list) }
        }

    /**
     * Fed by DAO lockscreen ads and the repository's external lockscreen ads. Each non-null list
     * from either one replaces the whole value rather than merging, and a null leaves the value as
     * it was.
     */
    val lockscreenAds: LiveData<List<SlideAdModel>> = MediatorLiveData<List<SlideAdModel>>().apply {

        val internalLockscreenLiveData = Transformations.a(
            repository.dao.getAllLockscreenAdsLive()
        ) { slideAdEntityList ->
            SlideAdModel.fromEntityList(slideAdEntityList)
        }
        k(internalLockscreenLiveData) {
            it?.let { list -> setValue(list) }
        }

        val externalLockscreenLiveData = repository.externalLockScreenAds
        k(externalLockscreenLiveData) {
            it?.let { list -> setValue(list) }
        }
    }

    val lockscreenAdsWithLocalStatus: LiveData<List<SlideAdModel>> =
        Transformations.a(repository.dao.getLockscreenSlideAdsWithLocalStatus()) {
            toAdModelsWithLocalStatus(it)
        }

    val favoriteAds: LiveData<List<SlideAdModel>> = Transformations.a(
        repository.dao.getAllFavoriteAdsLive()
    ) { list ->
        toAdModelsWithCacheFavorites(this, list)
    }

    val favoriteAdsWithLocalStatus: LiveData<List<SlideAdModel>> =
        Transformations.a(repository.dao.getFavoriteSlideAdsWithLocalStatus()) {
            // Merges click from the local tables, then cached favorites; engagement is left as the
            // entity has it.
            toAdModelsWithFavorites(this, it)
        }

    val historyAds: LiveData<List<SlideAdModel>> =
        Transformations.a(repository.dao.getAllHistoryAdsLive()) { list -> toAdModelsWithCache(this, list) }

    /**
     * Only the four listed filters clear anything; any other value, such as AdFilterType.NONE,
     * does nothing.
     */
    fun clearAdsForFilter(adFilterType: AdFilterType) {
        when (adFilterType) {
            AdFilterType.DAILY_AD -> repository.clearDailyAds()
            AdFilterType.LOCKSCREEN_AD -> repository.clearLockscreenAds()
            AdFilterType.AD_FAVORITE -> repository.clearFavoriteAds()
            AdFilterType.AD_HISTORY -> repository.clearHistoryAds()
            else -> { }
        }
    }

    fun refreshAdsForFilter(adFilterType: AdFilterType) {
        repository.refreshAds(adFilterType)
        clearAdsForFilter(adFilterType)
    }

    fun clearAdStatusCache() {
        // Models already emitted keep the favorite values they were given.
        adStatusCache.statusCache.clear()
    }

    data class LocalClickTodayQuery(
        var startDate: Date = DateUtils.getBeginningOfToday(),
        var endDate: Date = DateUtils.getBeginningOfTomorrow()
    )

    /**
     * Only adId decides which ad adModelLive loads; adFilterType is carried along unused by that
     * lookup.
     */
    data class SingleAdQuery(var adId: Long?, var adFilterType: AdFilterType)

    /**
     * Starts with a null adId: the lambda then returns MutableLiveData(null), and toAdModel turns
     * that null entity into a default SlideAdModel().
     */
    private val singleAdQuery = MutableLiveData(AdViewModel.SingleAdQuery(null, AdFilterType.NONE))

    /**
     * Returns an adModelLive which can be observed
     * Updates to the Ad will be reflected in adModelLive
     */
    val adModelLive: LiveData<SlideAdModel> = singleAdQuery.let {
        Transformations.b(it) { query ->
            if (query.adId != null) {
                // adId is a var property, so Kotlin cannot smart-cast it after the null check,
                // hence the !!.
                repository.dao.getAdById(query.adId!!)
            } else {
                MutableLiveData(null)
            }
        }
    }.let {
        Transformations.a(it) { adEntity -> toAdModel(this, adEntity) }
    }

    fun setAdIdToObserve(adId: Long, adFilterType: AdFilterType) {
        singleAdQuery.h(SingleAdQuery(adId, adFilterType))
    }

    /**
     * Recomputes the window from the current time, for example to move from yesterday's window to
     * today's after midnight.
     */
    fun setToTodayLocalClickQuery() {
        val query = LocalClickTodayQuery(
            startDate = DateUtils.getBeginningOfToday(),
            endDate = DateUtils.getBeginningOfTomorrow()
        )
        localClickTodayQuery.h(query)
    }

    fun setLocalSlideAdModelClick(model: SlideAdModel, click: Boolean) {
        repository.setAdLocalClick(model, click)
    }

    companion object {

        val TAG = "AdViewModel"

        private fun toAdModelsWithFavorites(viewModel: AdViewModel, list: List<SlideAdWithLocalEntity>): ArrayList<SlideAdModel> {
            // The top-level converter only merges click, so engagement is not applied on this
            // path.
            val adModelList = toAdModelsWithLocalStatus(list)

            val favoriteList = ArrayList<SlideAdModel>(adModelList.size)
            adModelList.forEach { adModel ->
                viewModel.adStatusCache.getFavorite(adModel.adId)?.let { favorite ->
                    adModel.adStatus.userAction.favorite = favorite
                }
                favoriteList.add(adModel)
            }

            return favoriteList
        }

        /**
         * Converts to adModel list with Local Status
         */
        private fun toAdModelsWithLocalStatus(viewModel: AdViewModel, list: List<SlideAdWithLocalEntity>): List<SlideAdModel> {
            // Empty input returns emptyList() at once. Otherwise, for each row, click, today's
            // engagement and the cached favorite are merged in that order.
            return list.let {
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    it.map { item ->

                        val adModel = SlideAdModel.fromEntity(item.slideAdEntity)
                        // Filler ad IDs start with 3 and keep their click in the filler table
                        val click: Boolean? = if (adModel.adId.toString().startsWith("3")) {
                            // For example, adId 3051 becomes "3051", which starts with "3", so the
                            // filler table's click is read; adId 1051 reads slideAdLocalEntity
                            // instead.
                            item.slideAdLocalFillerEntity?.click
                        } else {
                            item.slideAdLocalEntity?.click
                        }

                        // With no joined row click is null, and the entity's own click stays.
                        if (click != null) {
                            adModel.adStatus.userAction.click = click
                        }

                        // Engagement is only ever raised to true. An engaged model is left alone,
                        // and a local record counts only if lastUpdateTimestamp.isToday() holds
                        // and engagement is true, so an earlier day's engagement is not carried
                        // over.
                        if (!adModel.adStatus.userAction.engagement) {
                            val engage = item.slideAdLocalEngageEntity
                            if (engage != null && engage.lastUpdateTimestamp.isToday()) {
                                val isEngaged = engage.engagement
                                if (isEngaged) {
                                    adModel.adStatus.userAction.engagement = isEngaged
                                }
                            }
                        }

                        // A non-null cached favorite overrides the entity's value; null keeps it.
                        viewModel.adStatusCache.getFavorite(adModel.adId)?.let { favorite ->
                            adModel.adStatus.userAction.favorite = favorite
                        }

                        adModel
                    }
                }
            }
        }

        /**
         * Converts to adModel list, checking to see the status of Favorites cache
         */
        private fun toAdModelsWithCache(viewModel: AdViewModel, list: List<SlideAdEntity>): ArrayList<SlideAdModel> {
            // Empty input gives an empty ArrayList. Otherwise all entities are converted together,
            // then the favorite overlay is applied to each model.
            return list.let {
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    SlideAdModel.fromEntityList(it).map { adModel ->
                        viewModel.adStatusCache.getFavorite(adModel.adId)?.let { favorite ->
                            adModel.adStatus.userAction.favorite = favorite
                        }
                        adModel
                    }
                }
            }.let { adModelList ->
                ArrayList(adModelList)
            }
        }

        /**
         * Converts to adModel list, checking to see the status of Favorites cache
         */
        private fun toAdModelsWithCacheFavorites(viewModel: AdViewModel, list: List<SlideAdEntity>): ArrayList<SlideAdModel> {
            return list.let {
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    SlideAdModel.fromEntityList(it).map { adModel ->
                        viewModel.adStatusCache.getFavorite(adModel.adId)?.let { favorite ->
                            adModel.adStatus.userAction.favorite = favorite
                        }
                        adModel
                    }
                }
            }.let { adModelList ->
                ArrayList(adModelList)
            }
        }

        /**
         * Converts a SlideAdEntity to AdModel for use in Observables
         */
        private fun toAdModel(viewModel: AdViewModel, adEntity: SlideAdEntity?): SlideAdModel {
            // The return type is non-null, so adModelLive observers get a model even when the
            // entity is null.
            return if (adEntity != null) {
                SlideAdModel.fromEntity(adEntity).also { adModel ->
                    viewModel.adStatusCache.getFavorite(adModel.adId)?.let { favorite ->
                        adModel.adStatus.userAction.favorite = favorite
                    }
                }
            } else {
                SlideAdModel()
            }
        }

        @JvmStatic
        fun toggleAdFavoriteStatus(viewModel: AdViewModel, adId: Long, adFilterType: AdFilterType) {
            // The callback passed to toggleFavorite ignores its result.
            viewModel.repository.toggleFavorite(adId, adFilterType) { _ ->
            }
        }
    }
}
