/*
 * Records ad and screen actions and sends them to Firebase Analytics, RatTracker and a logging
 * server. Most actions go first into a Room table of LoggingAdEntity rows, and WorkManager jobs
 * later send them in batches. Engagement, point-earn and redirect actions, and any logging call
 * with sendAll set, skip the table and go straight to the server through Volley, blocking an IO
 * thread until the reply arrives. Sends are started three ways: by a periodic worker, by a
 * row-count watcher once the table reaches a configured size, and by sendTracking after clicks.
 * sendTracking limits how often a one-time send is queued, using a timestamp kept in AppPref.
 */
package jp.co.valvilio.slide.service.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.RequestFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.tech.mobile.analytics.RatTracker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.api.sps.slide.logging.request.SlideLoggingAdsListRequest
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingAdsListResponse
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.ads.model.GenericKpiTrackingData
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.core.util.AdjustIdProvider
import jp.co.valvilio.slide.database.dao.LoggingAdDao
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import jp.co.valvilio.slide.feature.home.splash.EngagementStatus
import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.geo.model.GeoDataModel
import jp.co.valvilio.sps.web.ScreenSdk
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * A singleton, so the constructor runs once per process. That one run registers the periodic
 * worker and the row-count watcher.
 */
@Singleton
class AdTrackingServiceNetwork @Inject constructor(
    private val context: Context,
    private val loggingAdDb: LoggingAdDao,
    private val appConfigHolder: AppConfigHolder,
    private val queue: RequestQueue,
    private val userMonitor: UserLiveMonitor,
    private val appPref: AppPref,
    private val geoDataCache: GeoDataCache,
    private val screenSdkProvider: Provider<ScreenSdk>,
    private val mockService: MockService,
    private val adjustIdProvider: AdjustIdProvider
) : AdTrackingService {

    /**
     * Kotlin runs this block before the property initializers declared below it, such as the lazy
     * delegates and sdkInt. The work it starts must therefore use only constructor parameters,
     * which it does.
     */
    init {
        addSendAdTrackingPeriodicWorker()
        setupLoggingDbMonitor()
    }

    /**
     * Filled on first use by blocking the calling thread until the id provider returns. A failed
     * or null result becomes an empty string, and that string is stored in every later row.
     */
    private val mDeviceId: String by lazy {
        runBlocking { adjustIdProvider.fetchAdjustId().getOrNull() }.orEmpty()
    }

    private val mFirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    private val screenSdk by lazy {
        screenSdkProvider.get()
    }

    private val themeNameMap: Map<Int, String> by lazy {
        mapOf(
            0 to ThemeName.Default.toString(),
            1 to ThemeName.TutorialA.toString(),
            2 to ThemeName.TutorialB.toString(),
            3 to ThemeName.TutorialC.toString()
        )
    }

    /**
     * The interval is given in seconds. WorkManager raises any periodic interval below its
     * 15-minute minimum up to that minimum. CANCEL_AND_REENQUEUE replaces any earlier schedule, so
     * a changed remote interval takes effect each time the process starts.
     */
    private fun addSendAdTrackingPeriodicWorker() {
        val interval = appConfigHolder.remoteConfig.loggingAdConfig.periodicSendTrackingInterval
        val builder = PeriodicWorkRequest.Builder(SendAdTrackingScheduler::class.java, interval, TimeUnit.SECONDS)
            .addTag("periodic-send-ad-tracking")
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("periodic-send-ad-tracking", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, builder)
    }

    private fun setupLoggingDbMonitor() {
        // Runs on every row-count emission for the life of the process. The scope is never
        // cancelled.
        loggingAdDb.getRowCountFlow().onEach { count ->
            if (count >= appConfigHolder.remoteConfig.loggingAdConfig.maxLoggingSize) {
                // get() blocks this IO thread until WorkManager reports the state of the unique
                // work. The check skips a send when one is already waiting or running. For
                // example, with a max size of 100, a count of 100 sends only when no such job is
                // pending.
                if (WorkManager.getInstance(context).getWorkInfosForUniqueWork("send-ad-tracking").get().any { workInfo ->
                        workInfo.state == WorkInfo.State.ENQUEUED ||
                            workInfo.state == WorkInfo.State.RUNNING
                    }
                ) {
                    return@onEach
                }
                // Even past the size limit, the minimum-interval check in sendTracking can still
                // drop this request.
                sendTracking("send-ad-tracking")
            }
        }.launchIn(CoroutineScope(Dispatchers.IO))
    }

    private val sdkInt = Build.VERSION.SDK_INT

    /**
     * The return value is stored in the entity's wifi field and read by sendLoggingAdList. It is
     * non_mobile when the active network has Wi-Fi transport, and mobile for any other network
     * with known capabilities. It is none_mobile when there is no active network or its
     * capabilities are null.
     */
    private fun networkType(context: Context): Int {
        val connMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connMgr.activeNetwork
        return network?.let {
            val capabilities = connMgr.getNetworkCapabilities(network)
            capabilities?.let {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) non_mobile else mobile
            }
        } ?: none_mobile
    }

    /**
     * Writes the row locally, because sendAll is false, then asks for a batch send. That request
     * is subject to the throttle in sendTracking.
     */
    override fun trackAdView(page: String, id: Int, ad: SlideAdModel, screen: ScreenType) {
        Timber.d("Tracked Ad Click:  page = [$page], key = [$id]")
        logging(TrackingActionType.CLICK, page, id.toString(), ad, screen, sendAll = false)
        sendTracking("send-ad-tracking")
    }

    override suspend fun sendLoggingAdList(sendAll: Boolean, list: List<SlideLoggingAd>): SlideLoggingAdsListResponse? =
        withContext(Dispatchers.IO) {
            // Only sendAll or Wi-Fi returns a response. Otherwise the result is null.
            if (sendAll || networkType(context) == non_mobile) {
                // future.get() blocks the IO thread until Volley answers. If Volley reports an
                // error, get() throws and the exception reaches the caller, because nothing here
                // catches it.
                val future = RequestFuture.newFuture<SlideLoggingAdsListResponse>()
                queue.add(SlideLoggingAdsListRequest.Builder(sendAll).apply { ads = list }.build(future, future))
                future.get()
            } else null
        }

    /**
     * The Firebase event is logged first. The ad row that follows uses page "Finish", key "0" and
     * the step-specific click id.
     */
    override fun sendEvent(step: String) {
        val itemId = "finish_${step}"
        Timber.d("[Onboard]trackOnboardCardClick[${step}]")
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Finish")
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        mFirebaseAnalytics.logEvent("OnboardCardClick", params)

        // These ids match those in trackOnboardCardClick, and "login" matches the id used by
        // trackLoginSource. Any other step gives -1.
        val clickId = when (step) {
            "step_1" -> 4300000000L
            "step_2" -> 4300000001L
            "step_3" -> 4300000002L
            "login" -> 4300000003L
            else -> -1L
        }

        // A step outside the table above is still logged, with adId -1.
        logging(TrackingActionType.CLICK, "Finish", "0", SlideAdModel(
            adId = clickId,
            adDetail = SlideAdDetailModel(fillerBody = itemId)
        ), ScreenType.ALL
        )
    }

    override suspend fun fetchEngagementStatus(): EngagementStatus = trackTutorialEng(1)

    override suspend fun refreshEngagementStatus(): EngagementStatus = trackTutorialEng(2)

    /**
     * The step is used both as the adId and as the key, so it ends up in the row's position field.
     * Only a non-null server result counts as SUCCESSFUL.
     */
    private suspend fun trackTutorialEng(step: Int): EngagementStatus = withContext(Dispatchers.IO) {
        val result = loggingAdToServer(
            SlideAdModel(adId = step.toLong()),
            TrackingActionType.BEHAVIOR,
            ScreenType.ALL,
            step,
            -1,
            -1
        )
        if (result != null) EngagementStatus.SUCCESSFUL else EngagementStatus.NETWORK_ERROR
    }

    override suspend fun trackEng(
        adId: String,
        index: Int,
        model: SlideAdModel,
        type: ScreenType
    ): EngagementStatus {
        // The server call runs in place rather than being queued, so the caller waits for the
        // network round trip.
        val afterIsEngaged = withContext(Dispatchers.IO) {
            val result = loggingAdToServer(model, TrackingActionType.ENGAGEMENT, type, index, -1, -1)
            if (result != null) EngagementStatus.SUCCESSFUL else EngagementStatus.NETWORK_ERROR
        }

        // Analytics are logged only on success. The index goes in as the id and adId as the place,
        // so adId appears as the RatTracker screen.
        if (afterIsEngaged == EngagementStatus.SUCCESSFUL) {
            logAnalytics(TrackingActionType.ENGAGEMENT, model, type, index.toString(), adId)
        }
        return afterIsEngaged
    }

    /**
     * Returns at once. The points go into the index argument and so end up in the row's duration
     * field. loggingAdToServer catches its own errors, so the handler only sees failures raised
     * outside it.
     */
    override fun trackPointEarn(position: Int, ad: SlideAdModel, screen: ScreenType, points: Int) {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }) {
            loggingAdToServer(ad, TrackingActionType.ENGAGEMENT, screen, position, points, -1)
        }
    }

    override fun logging(
        actionType: TrackingActionType,
        page: String,
        key: String,
        model: SlideAdModel?,
        screenType: ScreenType,
        index: Int,
        requestIndex: Int,
        sendAll: Boolean
    ) {
        // With a null model, nothing is stored or sent, and only logAnalytics runs.
        model?.let {
            if (!sendAll) {
                // Each call starts its own coroutine in a new scope that is never cancelled. Rows
                // from rapid calls can therefore be inserted in any order.
                CoroutineScope(Dispatchers.IO).launch {
                    loggingAdToDb(
                        model,
                        actionType,
                        screenType,
                        key.toIntOrNull() ?: -1,
                        index,
                        requestIndex
                    )
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    loggingAdToServer(
                        model,
                        actionType,
                        screenType,
                        key.toIntOrNull() ?: -1,
                        index,
                        requestIndex
                    )
                }
            }
        }

        // Runs whichever branch was taken above, and without waiting for the launched coroutine.
        logAnalytics(actionType, model, screenType, key, page)
    }

    /**
     * Runs on Dispatchers.Default. Reading mDeviceId for the first time blocks this thread while
     * the id is fetched.
     */
    private suspend fun createLoggingAdEntity(
        model: SlideAdModel,
        actionType: TrackingActionType,
        type: ScreenType,
        key: Int,
        index: Int,
        requestIndex: Int
    ): LoggingAdEntity = withContext(Dispatchers.Default) {
        // The entity's row form: the key goes in position, index in duration and requestIndex in
        // scroll; the last cached location (or -1) fills lat and lng.
        val geoData = geoDataCache.getGeoData() as? GeoDataModel.GeoData
        // Guest mode is true when no point user is active. genericServerTracking is always null on
        // rows built here.
        LoggingAdEntity(
            guestMode = userMonitor.isPointUserActive().not(),
            adId = model.adId,
            actionType = actionType.actionTypeValue,
            screen = type.screenTypeValue,
            position = key,
            osVersion = sdkInt,
            theme = appPref.themeMode,
            wifi = networkType(context),
            lat = geoData?.latitude ?: -1f,
            lng = geoData?.longitude ?: -1f,
            duration = index,
            scroll = requestIndex,
            trackId = model.adDetail.landingPageUrl,
            deviceId = mDeviceId,
            genericId = model.genericId,
            genericServerTracking = null
        )
    }

    internal suspend fun loggingAdToDb(
        model: SlideAdModel,
        actionType: TrackingActionType,
        type: ScreenType,
        key: Int,
        index: Int,
        requestIndex: Int
    ) {
        try {
            // Any insert failure is logged and recorded, then dropped. Callers cannot tell that
            // the row was lost.
            loggingAdDb.insert(arrayOf(createLoggingAdEntity(model, actionType, type, key, index, requestIndex)))
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Builds one row and sends it as a single-item list. Unlike sendLoggingAdList, it sends
     * whatever the network type.
     */
    internal suspend fun loggingAdToServer(
        model: SlideAdModel,
        actionType: TrackingActionType,
        type: ScreenType,
        key: Int,
        index: Int,
        requestIndex: Int
    ): SlideLoggingAdsListResponse.Result? {
        return try {
            // The guest flag computed here is what the request builder receives.
            val isGuest = userMonitor.isPointUserActive().not()
            val ad = createLoggingAdEntity(model, actionType, type, key, index, requestIndex)
            val list = listOf(
                LoggingAdEntity.toSlideLoggingAd(ad)
            )
            val response = withContext(Dispatchers.IO) {
                val future = RequestFuture.newFuture<SlideLoggingAdsListResponse>()
                queue.add(SlideLoggingAdsListRequest.Builder(isGuest).apply { ads = list }.build(future, future))
                // This blocks the IO thread until Volley finishes. A request error is thrown from
                // get() and turned into null by the catch below.
                future.get()
            }
            // An empty results map makes first() throw. The catch below turns that into null,
            // which callers report as NETWORK_ERROR.
            response?.results?.values?.first()
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            null
        }
    }

    /**
     * Redirects are recorded as WEB actions with the position as key. Index and requestIndex are
     * both -1.
     */
    override fun trackRedirect(position: Int, ad: SlideAdModel, screen: ScreenType) {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }) {
            loggingAdToServer(ad, TrackingActionType.WEB, screen, position, -1, -1)
        }
    }

    override fun trackSimpleAction(actionType: TrackingActionType, page: String, key: String) {
        // Passes a null model, so only the analytics events are produced and no row is written or
        // sent.
        logging(actionType, page, key, null)
    }

    override fun logKpiEvent(
        genericKpiTrackingData: GenericKpiTrackingData,
        actionType: TrackingActionType,
        count: Int
    ) {
        // KPI rows always go to the local table. A non-numeric adId becomes -1, and the count is
        // stored in the position field.
        CoroutineScope(Dispatchers.IO).launch {
            loggingAdToDb(
                SlideAdModel(adId = genericKpiTrackingData.adId.toLongOrNull() ?: -1L),
                actionType,
                ScreenType.ALL,
                count,
                -1,
                -1
            )
        }
    }

    /**
     * All exceptions are recorded in Crashlytics and never reach callers, so an analytics failure
     * cannot break tracking.
     */
    private fun logAnalytics(
        actionType: TrackingActionType,
        model: SlideAdModel?,
        type: ScreenType,
        id: String,
        place: String
    ) {
        try {
            when (actionType) {
                // With a null model, the item id is the string "null". The category joins the
                // screen and action names, for example "A_CLICK" for a screen named A.
                TrackingActionType.IMPRESSION, TrackingActionType.CLICK, TrackingActionType.WEB, TrackingActionType.ENGAGEMENT -> {
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_ID, "${model?.adId}")
                        putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            model?.adDetail?.landingPageUrl
                        )
                        putString(
                            FirebaseAnalytics.Param.ITEM_CATEGORY,
                            "${type.name}_${actionType.name}"
                        )
                        putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "${type.name}_$id")
                    })

                    // WEB maps to "unknown", so redirects and ad events reach Firebase but produce
                    // no RatTracker event.
                    val page = when (actionType) {
                        TrackingActionType.IMPRESSION -> "impression"
                        TrackingActionType.CLICK -> "click"
                        TrackingActionType.ENGAGEMENT -> "engage"
                        else -> "unknown"
                    }

                    if (page != "unknown") {
                        RatTracker.event(
                            "behavior", hashMapOf(
                                "sps_action_type" to page,
                                "sps_ad_id" to "${model?.adId}"
                            ) + mapOf(
                                "sps_screen" to place
                            )
                        ).track()
                    }
                }
                // Screen and behaviour actions produce two Firebase events and one RatTracker
                // event, keyed by place. The second Firebase item id is the key joined to the
                // action's numeric value, for example "0_5" for a value of 5.
                TrackingActionType.SCREEN, TrackingActionType.BEHAVIOR -> {
                    mFirebaseAnalytics.logEvent("screen_behavior", Bundle().apply {
                        putString("screen_name", place)
                        putString("screen_key", id)
                        putInt("screen_action", actionType.actionTypeValue)
                    })
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
                        putString(FirebaseAnalytics.Param.CONTENT_TYPE, place)
                        putString(FirebaseAnalytics.Param.ITEM_ID, "${id}_${actionType.actionTypeValue}")
                    })
                    RatTracker.event(
                        "behavior",
                        hashMapOf("screen" to place)
                    ).track()
                }
                else -> Unit
            }
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    override fun trackAdEvent(page: String, key: String, ad: SlideAdModel, screen: ScreenType) {
        // The key is read as "parent_index_request". For example, "3_5_2" gives 3, 5 and 2, "3"
        // gives 3, -1 and -1, and "x_1" gives -1, 1 and -1. A missing part or a non-number falls
        // back to -1 through the catch.
        val parentPosition = key.split("_")
        val parentIndex: Int = try {
            parentPosition[0].toInt()
        } catch (e: Exception) {
            -1
        }
        val index: Int = try {
            parentPosition[1].toInt()
        } catch (e: Exception) {
            -1
        }

        val requestIndex: Int = try {
            parentPosition[2].toInt()
        } catch (e: Exception) {
            -1
        }
        // All three values go to logging. The sendAll flag is not given here.
        logging(TrackingActionType.WEB, page, parentIndex.toString(), ad, screen, index, requestIndex)
    }

    override fun sendTracking(tag: String) {
        // The interval is in seconds.
        val tagetIntervalSec = appConfigHolder.remoteConfig.loggingAdConfig.minSendTrackingInterval
        // The stored time must be non-null, because !! throws otherwise.
        val prefTime = appPref.lastAdTrackingTime!!
        val currentTime = System.currentTimeMillis()
        val intervalSec = (currentTime - prefTime) / 1000
        // For example, with a 60-second minimum and the last send 30 seconds ago, 30 is in 0 until
        // 60 and the request is dropped. If the clock has moved backwards, the difference is
        // negative and the send goes ahead.
        if (intervalSec in 0 until tagetIntervalSec) {
            return
        }
        // The timestamp is updated before enqueueing, so a request that KEEP ignores still
        // restarts the interval.
        appPref.lastAdTrackingTime = currentTime
        val request = OneTimeWorkRequest.Builder(SendAdTrackingWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(tag)
            .build()
        // pruneWork clears records of finished work. KEEP then ignores this request only while an
        // unfinished "send-ad-tracking" job exists.
        WorkManager.getInstance(context).pruneWork()
        WorkManager.getInstance(context).enqueueUniqueWork("send-ad-tracking", ExistingWorkPolicy.KEEP, request)
    }

    override fun trackOnboardCardClick(card: String) {
        val itemId = "onboard_${card}"
        Timber.d("[Onboard]trackOnboardCardClick[${card}]")
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Onboard")
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        mFirebaseAnalytics.logEvent("OnboardCardClick", params)

        // Uses the same id table as sendEvent, so a card and its finish step share an adId. They
        // differ by page and fillerBody.
        val clickId = when (card) {
            "step_1" -> 4300000000L
            "step_2" -> 4300000001L
            "step_3" -> 4300000002L
            "login" -> 4300000003L
            else -> -1L
        }

        logging(TrackingActionType.CLICK, "Onboard", "0", SlideAdModel(
            adId = clickId,
            adDetail = SlideAdDetailModel(fillerBody = itemId)
        ), ScreenType.ALL
        )
    }

    /**
     * Unlike trackAdView, this does not call sendTracking. Rows wait for the size watcher or the
     * periodic worker.
     */
    override fun trackAdOutcome(page: String, id: Int, ad: SlideAdModel, screen: ScreenType, sendAll: Boolean) {
        Timber.d("Tracked Ad Impression:  page = [$page], key = [$id]")
        logging(TrackingActionType.IMPRESSION, page, id.toString(), ad, screen, sendAll = sendAll)
    }

    override fun trackLoginSource(source: String) {
        val itemId = "login_$source"
        Timber.d("[Onboard]trackLoginSource[${source}]")
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Login")
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        mFirebaseAnalytics.logEvent("LoginSource", params)
        // This is the same id as the "login" step in sendEvent and trackOnboardCardClick.
        logging(TrackingActionType.CLICK, "Login", "0", SlideAdModel(
            adId = 4300000003,
            adDetail = SlideAdDetailModel(fillerBody = itemId)
        ), ScreenType.ALL
        )
    }

    // The interface's other names, each routed to the logging path above.
    override fun trackAdClick(position: Int, adItem: SlideAdModel, screenType: ScreenType, status: Int) {
        // The status goes in as index and ends up in the row's duration field.
        logging(TrackingActionType.CLICK, screenType.name, position.toString(), adItem, screenType, index = status)
    }

    override fun trackAdImpression(type: Int, adItem: SlideAdModel, screenType: ScreenType) {
        // The screen's name is used as the page, and the type number as the key.
        logging(TrackingActionType.IMPRESSION, screenType.name, type.toString(), adItem, screenType)
    }

    override fun trackAction(
        actionType: TrackingActionType,
        name: String,
        value: String,
        adItem: SlideAdModel?,
        screenType: ScreenType,
        targetType: Int,
        targetGroupType: Int,
        targetNoneFlag: Boolean
    ) {
        // targetType becomes index and targetGroupType becomes requestIndex.
        logging(actionType, name, value, adItem, screenType, targetType, targetGroupType)
    }

    /**
     * Forwards to logKpiEvent, so every call writes a local row.
     */
    override fun trackKpi(actionType: GenericKpiTrackingData, kpi: TrackingActionType, value: Int) =
        logKpiEvent(actionType, kpi, value)

    override fun trackEvent(eventName: String) {
        // Logs the event with no parameters.
        mFirebaseAnalytics.logEvent(eventName, Bundle())
    }

    /**
     * Passes a null model, so only the screen analytics events are logged.
     */
    override fun trackPage(pageName: String) = trackSimpleAction(TrackingActionType.SCREEN, pageName, "0")

    override suspend fun recordAdView(name: String, position: Int, adItem: SlideAdModel, type: ScreenType) {
        // The EngagementStatus from trackEng is discarded here.
        trackEng(name, position, adItem, type)
    }

    override suspend fun submitBatch(force: Boolean, itemId: List<Any?>) {
        // Elements that are not SlideLoggingAd are silently dropped. Any error thrown by
        // sendLoggingAdList reaches the caller.
        sendLoggingAdList(force, itemId.filterIsInstance<SlideLoggingAd>())
    }

    /**
     * These are the values networkType returns and stores in each row's wifi field.
     */
    companion object {
        const val mobile = 0
        const val non_mobile = 1
        const val none_mobile = 2
    }
}
