/*
 * Fetches daily, favorite and history ad lists either through the web SDK or as queued Volley
 * requests, and runs cleanup, save, click, engagement and favorite work on the local ad database.
 * Most operations start a coroutine on the IO dispatcher under a fixed key in the shared
 * runningJobs map, and return at once if the job under that key is still active, so repeated calls
 * are dropped rather than queued. On the web SDK path each fetched ad is converted by
 * toApiGenericAd and mapped to SlideAdModel with its list position. The resulting entities go to a
 * second keyed job that runs insertAdsInDbJob. On the Volley path the request is queued, and its
 * responses go to listeners built with this repository. adFilterTimestamps and internalAdsLiveData
 * hold the per-filter update times and the lockscreen list that observers see.
 */
package jp.co.valvilio.slide.service.content

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.RequestQueue
import com.google.gson.Gson
import dagger.Lazy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Provider
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.generic.ads.model.type.AdListCategory
import jp.co.valvilio.api.sps.generic.ads.model.GenericAdInternal
import jp.co.valvilio.api.sps.generic.ads.request.GenericAdListRequest
import jp.co.valvilio.api.sps.generic.ads.response.GenericAdListResult
import jp.co.valvilio.slide.common.ads.data.AdStatusCache
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.DbPref
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.api.AdListType
import jp.co.valvilio.sps.web.model.ads.GenericAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.TimeProvider
import unnamed.VolleyAdResponseListener

/**
 * The ScreenSdk provider and the two dagger Lazy handles are not resolved at construction; the
 * delegated properties below fetch each one on first use.
 */
class SlideAdRepositoryImpl @Inject constructor(
    internal val mQueue: RequestQueue,
    internal val mContext: Context,
    private val userLiveMonitor: UserLiveMonitor,
    internal val addApiParametersToRequest: AddApiParametersToRequestUseCase,
    private val adStatusCacheLazy: Lazy<AdStatusCache>,
    private val appConfigHolderLazy: Lazy<AppConfigHolder>,
    private val screenSdkProvider: Provider<ScreenSdk>
): SlideAdRepository {

    //
    //  Track latest update for each filter type.
    //
    internal val adFilterTimestamps = mutableMapOf<AdFilterType, Long>()

    /**
     * Holds the stored day and hour texts of the last table cleanings, which resetAdState compares
     * against so that each cleanup runs at most once per day or per hour.
     */
    private val dbPref = DbPref(mContext)

    /**
     * Resolved on the first read and then kept by Kotlin's lazy delegate, which synchronizes that
     * first initialization by default, so every later read returns the same instance.
     */
    internal val adStatusCache: AdStatusCache by lazy { adStatusCacheLazy.get() }

    /**
     * Its useWebSdk flag is read inside each fetch job when the job runs, and picks either the web
     * SDK path or the Volley path.
     */
    internal val appConfigHolder: AppConfigHolder by lazy { appConfigHolderLazy.get() }

    /**
     * Set by clearAds only for an active user and cleared in that job's finally block; a second
     * call while it is set gets acquired = false instead of waiting.
     */
    private val lockscreenUpdateInProgress = AtomicBoolean(false)

    /**
     * Provider.get may hand out a new ScreenSdk per call, but the lazy delegate keeps the first
     * one, so all fetches of this repository use one instance.
     */
    internal val screenSdk: ScreenSdk by lazy { screenSdkProvider.get() }

    val appDataDao: AppDataDao =
        AppDataDatabase.getDatabaseInBackgroundThread(mContext).appDataDao

    /**
     * Backs externalLockScreenAds. scheduleAdUpdate and applyAdFilter(LOCKSCREEN) empty it through
     * the value setter, which LiveData accepts only on the main thread, so those two calls must
     * come from there.
     */
    internal val internalAdsLiveData = MutableLiveData<List<SlideAdModel>>()

    override val externalLockScreenAds: LiveData<List<SlideAdModel>> = internalAdsLiveData

    override val dao: AppDataDao
        get() = appDataDao

    /**
     * Called from inside the fetch coroutines with an insert key of its own, so a fetch job can
     * finish while its insert still runs; if the previous insert under the same key is still
     * active, these entities are dropped, not queued.
     */
    internal fun launchInsertAdsInDb(jobKey: String, slideAdEntities: List<SlideAdEntity>, type: AdFilterType) {
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        // A fresh CoroutineScope per call is tied to no lifecycle, so the job keeps running after
        // the caller goes away; the Job stored in runningJobs is what later calls check.
        val job = CoroutineScope(Dispatchers.IO).launch {
            insertAdsInDbJob(type, slideAdEntities)
        }
        runningJobs[jobKey] = job
    }

    /**
     * Fetches the engaged (history) ads and stores them in the database.
     */
    override fun stopAdSync() {

        val jobKey = historyAdsJobKey
        // A call that arrives while the history job is still active returns without fetching
        // anything.
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)


        val job = CoroutineScope(Dispatchers.IO).launch {

            val type = AdFilterType.HISTORY
            //Call Engaged Ads API
            try {
                if (appConfigHolder.useWebSdk) {

                    val screenSdk = this@SlideAdRepositoryImpl.screenSdk

                    val adRequestData =
                        addApiParametersToRequest.generateAdRequestData()
                    val adModelList: List<GenericAd> =
                        screenSdk.getAdList(adRequestData, AdListType.Engaged)
                    // The index is the ad's position in the SDK list before nulls are dropped: if
                    // toApiGenericAd returns null for the second of three ads, the models get
                    // positions 0 and 2.
                    val slideAdModelModelList = adModelList
                        .mapIndexedNotNull { idx, it -> it.toApiGenericAd()?.let { ad -> SlideAdModel.of(ad, type, idx) } }
                    val slideAdEntities =
                        SlideAdModel.getSlideAdEntityListOfSlideAdModelList(slideAdModelModelList)

                    // Uses the history insert key, so it does not share a key with the favorite
                    // insert.
                    launchInsertAdsInDb(insertHistoryAdsDbJobKey,slideAdEntities, type)

                    Timber.tag(TAG).d("Called $type Ads Generic API")
                    mContext.showMessage("[EngagedAd][Count]${slideAdEntities.size}")

                } else {

                    Timber.tag(TAG).d("Calling $type Ads API")
                    val adListRequest =
                        GenericAdListRequest.Builder(AdListCategory.ENGAGED)

                    val adListResult: BaseRequest<GenericAdListResult> =
                        (addApiParametersToRequest(adListRequest) as GenericAdListRequest.Builder)
                            .build(
                                VolleyAdResponseListener(this@SlideAdRepositoryImpl, 3),
                                VolleyAdResponseListener(this@SlideAdRepositoryImpl, 4)
                            )
                    // adFilterTimestamps[type] is null until applyAdFilter or scheduleAdUpdate
                    // sets it, and Kotlin's toString on null gives the text "null", so the tag is
                    // then that text rather than a time.
                    adListResult.tag = adFilterTimestamps[type].toString()

                    // The queue sends the request on its own threads and returns at once, so a
                    // network failure reaches the error listener and not the catch below; the
                    // catch only covers request building and the web SDK path.
                    mQueue.add(adListResult)
                }

            } catch (exception: Exception) {
                val errMessage = exception.message ?: ""
                Timber.tag(TAG).e("Failed to call $type Ads API and insert data to DB. $errMessage")

            }

        }
        runningJobs[jobKey] = job
    }

    /**
     * Updates the lockscreen ads in the database.
     */
    override fun clearAds() {
        val jobKey = lockscreenAdsJobKey
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        // Read on the calling thread before the job starts, so the job works with the user state
        // at call time.
        val isUserActive = userLiveMonitor.isPointUserActive()
        // Example: an active user with the flag false gives acquired = true and sets the flag; an
        // active user with the flag already true gives false; an inactive user gives false and
        // leaves the flag untouched.
        val acquired =
            if (isUserActive) lockscreenUpdateInProgress.compareAndSet(false, true) else false


        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                UpdateLockscreenAdsInDb(this@SlideAdRepositoryImpl, acquired, isUserActive).execute()
            } finally {
                // Only the run that set the flag clears it, so a run with acquired = false never
                // releases a flag that another run holds.
                if (acquired) lockscreenUpdateInProgress.set(false)
            }
        }
        runningJobs[jobKey] = job
    }

    override fun startAdSync() {

        val jobKey = deleteAllAdsJobKey
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        // No callback reports the outcome, and a failed clearLocalAds leaves the local ads in
        // place with nothing logged.
        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Delete all local ads.
                appDataDao.clearLocalAds()
            }catch (exception: Exception){
                // Failures are ignored.
            }
        }
        runningJobs[jobKey] = job
    }

    override fun cancelAdUpdate() {
        val jobKey = favoriteAdsJobKey
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)
        
        val job = CoroutineScope(Dispatchers.IO).launch {
            val fetchAdsType = AdFilterType.FAVORITE
            try {
                if (appConfigHolder.useWebSdk) {
                    val screenSdk = this@SlideAdRepositoryImpl.screenSdk

                    val adRequestData =
                        addApiParametersToRequest.generateAdRequestData()
                    val adModelList: List<GenericAd> =
                        screenSdk.getAdList(adRequestData, AdListType.Favorite)
                    val slideAdModelModelList = adModelList
                        .mapIndexedNotNull { idx, it -> it.toApiGenericAd()?.let { ad -> SlideAdModel.of(ad, fetchAdsType, idx) } }
                    val slideAdEntities =
                        SlideAdModel.getSlideAdEntityListOfSlideAdModelList(slideAdModelModelList)

                    // Uses the favorite insert key, so this insert and a history insert do not
                    // block each other.
                    launchInsertAdsInDb(insertFavoriteAdsDbJobKey,slideAdEntities, fetchAdsType)

                    Timber.tag(TAG).d("Called $fetchAdsType Ads Generic API")
                    mContext.showMessage("[FavoriteAd][Count]${slideAdEntities.size}")

                } else {
                    val adListRequest =
                        GenericAdListRequest.Builder(AdListCategory.FAVORITES)

                    val adListResult: BaseRequest<GenericAdListResult> =
                        (addApiParametersToRequest(adListRequest) as GenericAdListRequest.Builder)
                            .build(
                                VolleyAdResponseListener(this@SlideAdRepositoryImpl, 1),
                                VolleyAdResponseListener(this@SlideAdRepositoryImpl, 2)
                            )

                    // Carries the FAVORITE timestamp at send time, or the text "null" if none has
                    // been recorded yet.
                    adListResult.tag = adFilterTimestamps[fetchAdsType].toString()

                    mQueue.add(adListResult)
                }
            } catch (exception: Exception) {
                val errMessage = exception.message ?: ""
                Timber.tag(TAG).e("Failed to call $fetchAdsType Ads API and insert data to DB. $errMessage")
                mContext.showMessage("[FavoriteAd]DB Failed")
            }

        }
        runningJobs[jobKey] = job

    }

    /**
     * Resets the update timestamps of all filter types and clears the lockscreen ads.
     */
    override fun scheduleAdUpdate() {
        // Each entry gets its own currentTimeMillis call, so the four stamps can differ slightly.
        adFilterTimestamps[AdFilterType.NONE] = System.currentTimeMillis()

        adFilterTimestamps[AdFilterType.LOCKSCREEN] = System.currentTimeMillis()
        adFilterTimestamps[AdFilterType.FAVORITE] = System.currentTimeMillis()
        adFilterTimestamps[AdFilterType.HISTORY] = System.currentTimeMillis()
        internalAdsLiveData.value = emptyList()
    }

    /**
     * Fetches the daily ads and stores them in the database.
     */
    override fun refreshAds() {

        val jobKey = dailyAdsJobKey
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        // Fixes the Home or HomeGuest choice at call time; a change in user state during the
        // request does not change which list is fetched.
        val isUserActive = userLiveMonitor.isPointUserActive()

        val job = CoroutineScope(Dispatchers.IO).launch {
            val fetchAdsType = AdFilterType.NONE
            try {
                if (appConfigHolder.useWebSdk) {

                    //
                    //  Engage with web sdk
                    //
                    val adListType : AdListType = if(isUserActive) AdListType.Home else AdListType.HomeGuest
                    val screenSdk = this@SlideAdRepositoryImpl.screenSdk

                    val adRequestData =
                        addApiParametersToRequest.generateAdRequestData()
                    val adModelList: List<GenericAd> =
                        screenSdk.getAdList(adRequestData, adListType)
                    val slideAdModelList = adModelList
                        .mapIndexedNotNull { idx, it -> it.toApiGenericAd()?.let { ad -> SlideAdModel.of(ad, fetchAdsType, idx) } }

                    val slideAdEntities = SlideAdModel.getSlideAdEntityListOfSlideAdModelList(slideAdModelList)

                    launchInsertAdsInDb(insertDailyAdsDbJobKey,slideAdEntities, fetchAdsType)

                    Timber.tag(TAG).d("Called $fetchAdsType Ads Generic API")
                    mContext.showMessage("[DailyAd][Count]${slideAdEntities.size}")
                } else {
                    //
                    //  Engage with VolleyRequest
                    //
                    val adListCategory : AdListCategory = if(isUserActive) AdListCategory.HOME else AdListCategory.HOME_GUEST

                    val adListRequest =
                        GenericAdListRequest.Builder(adListCategory)

                    val adListResult: BaseRequest<GenericAdListResult> =
                        (addApiParametersToRequest(adListRequest) as GenericAdListRequest.Builder)
                            .build(
                                VolleyAdResponseListener(this@SlideAdRepositoryImpl, 0),
                                AdRequestErrorListener(this@SlideAdRepositoryImpl)
                            )

                    adListResult.tag = adFilterTimestamps[fetchAdsType].toString()

                    // Errors from this queued request go to AdRequestErrorListener and never reach
                    // the catch, so the database fallback below runs only for exceptions thrown in
                    // this coroutine, such as from the web SDK call or from request building.
                    mQueue.add(adListResult)
                }

            } catch (exception: Exception) {
                val errMessage = exception.message ?: ""
                Timber.tag(TAG).e("Failed to call $fetchAdsType Ads API and insert data to DB. $errMessage")
                mContext.showMessage("[DailyAd] DB Failed")
                //
                //  If the call is failed, try DB As fall back
                //
                val dailyAds = appDataDao.getAllDailyAds()
                launchInsertAdsInDb(insertDailyAdsDbJobKey,dailyAds, fetchAdsType)
            }

        }
        runningJobs[jobKey] = job
    }

    override fun applyAdFilter(adFilterType: AdFilterType)  {
        val timeStamp = System.currentTimeMillis()
        // Later Volley requests for this filter type carry this value as their tag.
        adFilterTimestamps[adFilterType] = timeStamp
        //
        //  Clear the lockscreen ads.
        //
        if( adFilterType == AdFilterType.LOCKSCREEN ){
            internalAdsLiveData.value = emptyList()
        }
    }

    override fun resetAdState() {

        val jobKey = cleanAdTablesJobKey
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        val job = CoroutineScope(Dispatchers.IO).launch {
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; the L suffix on the last factor makes the
            // product a Long.
            val aWeekAgo = Date(Date().time - 7 * 24 * 60 * 60 * 1000L)

            // Compares the stored day text with today's text from the same DbPref.formatDate. The
            // pref is written only after the delete succeeds, so a failed delete is retried on the
            // next call.
            if (dbPref.slideAdLocalTableLastCleaningTimestamp != DbPref.formatDate(Date().time)) {
                try {
                    appDataDao.deleteDailyBefore(aWeekAgo)
                    dbPref.setSlideAdLocalTableCleanedToday()
                } catch (e: Exception) {
                    // Failures are ignored.
                }
            }

            // Follows the same once-per-day rule, but with its own pref and try block, so a
            // failure in one cleanup does not stop the other.
            if (dbPref.slideAdLocalFillerTableLastCleaningTimestamp != DbPref.formatDate(Date().time)) {
                try {
                    appDataDao.deleteAdsBefore(aWeekAgo)
                    dbPref.setSlideAdLocalFillerTableCleanedToday()
                } catch (e: Exception) {
                    // Failures are ignored.
                }
            }


            // 60 * 60 * 1000 = 3,600,000 ms, so history rows older than one hour before this run
            // are deleted.
            val anHourAgo = Date(Date().time - 60 * 60 * 1000L)
            val lastEngageCleaningTimestamp = dbPref.slideAdLocalEngageTableLastCleaningTimestamp
            // SimpleDateFormat is not thread-safe; this local instance is never shared between
            // runs or threads.
            val hourFormat: DateFormat = SimpleDateFormat(DbPref.HOUR_PATTERN)
            hourFormat.timeZone = DbPref.TIME_ZONE_TOKYO
            val currentHour = hourFormat.format(Date(TimeProvider.currentTime()))
            // The hour text is formatted in the Tokyo time zone from TimeProvider.currentTime()
            // and compared with the stored value; when the two match, the delete is skipped for
            // this run.
            if (lastEngageCleaningTimestamp != currentHour) {
                try {
                    appDataDao.deleteHistoryBefore(anHourAgo)
                    dbPref.setSlideAdLocalEngageTableCleanedThisHour()
                } catch (e: Exception) {
                    // Failures are ignored.
                }
            }
        }
        runningJobs[jobKey] = job

    }

    /**
     * Saves an ad to the database.
     * @param slideAdModel Ad item
     */
    override fun removeAd(slideAdModel: SlideAdModel) {

        val jobKey = updateSingleAdAndPropagateJobKey
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // A second call while this write is still active is dropped, whatever ad it
                // carries.
                appDataDao.insertAd(SlideAdModel.toEntity(slideAdModel))
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
        runningJobs[jobKey] = job
    }


    override fun checkAdEligibility(
        adId: Long,
        adFilterType: AdFilterType,
        genericId: String,
        onFinish: (Boolean) -> Unit
        ){
        val jobKey = toggleAdFavoriteStatusJobKey
        // onFinish is handed to toggleAdFavoriteJob, so it is never called when this returns early
        // because a previous toggle job is still active.
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        val job = CoroutineScope(Dispatchers.IO).launch {
            toggleAdFavoriteJob(adId, adFilterType, genericId, onFinish)
        }
        runningJobs[jobKey] = job
    }
    override fun setAdLocalClick(slideAdModel: SlideAdModel, clickDone:Boolean){
        // Stamps the click with the time of this call, before any job starts.
        setAdLocalClick(slideAdModel,clickDone, Date())
    }
    override fun setAdLocalEngagement(slideAdModel: SlideAdModel, engagementDone:Boolean){
        setAdLocalEngagement(slideAdModel, engagementDone, Date())
    }

    override fun setAdLocalClick(slideAdModel: SlideAdModel, clickDone: Boolean, clickDate: Date){
        val jobKey = setLocalAdClickJobKey
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        // The image set and period entities are built on the calling thread before the job starts.
        // The new Date objects copy the model's start and end times, so later changes to the
        // model's own Date objects do not reach the job.
        val entitySlideAdImageSetEntity = SlideAdImageSetEntity()
        entitySlideAdImageSetEntity.ldpi = slideAdModel.adImageSet.ldpi
        entitySlideAdImageSetEntity.mdpi = slideAdModel.adImageSet.mdpi
        entitySlideAdImageSetEntity.hdpi = slideAdModel.adImageSet.hdpi
        entitySlideAdImageSetEntity.logo = slideAdModel.adImageSet.logo

        val entitySlideTimeperiodEntity = SlideTimePeriodEntity()
        entitySlideTimeperiodEntity.sdate = Date(slideAdModel.adDetail.period.startDate.time)
        entitySlideTimeperiodEntity.edate = Date(slideAdModel.adDetail.period.endDate.time)

        val job = CoroutineScope(Dispatchers.IO).launch {
            setAdLocalClickJob(slideAdModel,clickDone, entitySlideAdImageSetEntity, entitySlideTimeperiodEntity, clickDate)
        }
        runningJobs[jobKey] = job
    }
    override fun setAdLocalEngagement(slideAdModel: SlideAdModel, engagementDone:Boolean, engagementDate: Date){
        val jobKey = setLocalAdEngagementJobKey
        // An engagement reported while the previous one is still being written is dropped, not
        // queued.
        if (isJobActive(jobKey)) return

        clearFinishedJob(jobKey)

        val job = CoroutineScope(Dispatchers.IO).launch {
            setAdLocalEngagementJob(slideAdModel, engagementDone, engagementDate)
        }
        runningJobs[jobKey] = job
    }

    companion object {
        val TAG: String = "SlideAdRepositoryImpl"
        /**
         * Lives in the companion, so all SlideAdRepositoryImpl instances share one map and at most
         * one tracked job per key; ConcurrentHashMap allows reads and puts from calling threads
         * and IO coroutines at once.
         */
        @JvmField
        val runningJobs = ConcurrentHashMap<String, Job?>()


        //
        //  Daily Ads
        //
        const val dailyAdsJobKey = "dailyAdsApiCallJob"

        //
        //  LockScreen Ads
        //
        const val lockscreenAdsJobKey = "lockscreenAdsApiCallJob"

        //
        //  Favorite Ads
        //
        const val favoriteAdsJobKey = "favoriteAdsApiCallJob"

        //
        //  History Ads
        //
        const val historyAdsJobKey = "historyAdsApiCallJob"
        /**
         * The insert keys are separate from the fetch keys, because a fetch job that launched its
         * insert under its own still-active key would be rejected by isJobActive.
         */
        const val insertDailyAdsDbJobKey = "insertDailyAdsDbJob"
        const val insertLockscreenAdsDbJobKey = "insertLockscreenAdsDbJob"
        const val insertFavoriteAdsDbJobKey = "insertFavoriteAdsDbJob"
        const val insertHistoryAdsDbJobKey = "insertHistoryAdsDbJob"

        const val deleteAllAdsJobKey = "deleteAllAdsJob"
        const val toggleAdFavoriteStatusJobKey = "toggleAdFavoriteStatusJob"
        const val updateSingleAdAndPropagateJobKey = "updateSingleAdAndPropagateJob"
        const val cleanAdTablesJobKey = "cleanAdTablesJob"
        const val setLocalAdClickJobKey = "setLocalAdClickJob"
        const val setLocalAdEngagementJobKey = "setLocalAdEngagementJob"


        private fun clearFinishedJob(key: String) {
            if (runningJobs.contains(key) && !isJobActive(key)) {
                runningJobs[key] = null
            }
        }

        /**
         * True only when a Job is stored for the key and is still active; a finished, cancelled or
         * absent job gives false, which lets a new job start.
         */
        private fun isJobActive(key: String): Boolean {
            return runningJobs[key] != null && runningJobs[key]?.isActive == true
        }

    }

    // The DAO declares these as LiveData<*>; its implementation emits the types below.
    @Suppress("UNCHECKED_CAST")
    override fun getOneDayDailySlideAdsWithLocalStatus(startDate: Date, endDate: Date): LiveData<List<SlideAdWithLocalEntity>> =
        dao.getAdsBetween(startDate, endDate) as LiveData<List<SlideAdWithLocalEntity>>

    /**
     * A null adId is queried as -1L, and adFilterType is passed through unchanged to
     * getAdByIdLive.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAdLiveData(adId: Long?, adFilterType: AdFilterType): LiveData<SlideAdEntity?> =
        dao.getAdByIdLive(adId ?: -1L, adFilterType) as LiveData<SlideAdEntity?>
}

/**
 * The web SDK's ad in the API's generic form, so both fetch paths become SlideAdModel alike; null
 * for a template the app cannot show. The SDK's ad has no type, so each level is read with an
 * empty one (the template's default ad type).
 */
internal fun GenericAd.toApiGenericAd(): jp.co.valvilio.api.sps.generic.ads.model.GenericAd? {
    // Gson turns the SDK ad into a JSON tree through reflection, and the edited tree is read back
    // as GenericAdInternal, so the two classes are matched only through their JSON field names.
    val gson = Gson()
    val tree = gson.toJsonTree(this).asJsonObject
    var node = tree
    // Walks the fallback chain and gives each level an empty type, replacing any type it already
    // had. The loop stops at the first level whose fallback is absent, JSON null or not an object,
    // so an ad with two nested fallbacks gets three type entries.
    while (true) {
        node.addProperty("type", "")
        node = node.get("fallback")?.takeIf { it.isJsonObject }?.asJsonObject ?: break
    }
    return gson.fromJson(tree, GenericAdInternal::class.java).toGenericAd()
}
