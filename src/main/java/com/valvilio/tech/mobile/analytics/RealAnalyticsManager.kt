/*
 * Collects analytics events, enriches each with device, session, user and lifecycle metadata, and
 * hands it to trackers loaded at runtime. Construction registers broadcast receivers and lifecycle
 * callbacks, resolves the endpoint from manifest metadata, loads tracker factories from
 * analytics.properties, and starts an App Set ID fetch whose listener then fetches the advertising
 * ID on a single-thread executor. While those identifiers load, `loadingIds` is true and
 * `trackEvent` queues events in `pendingEvents`. `fetchIdentifiers` then clears the flag and
 * replays the queue under the same lock. Otherwise each event is built into `MetaData` inside a
 * new coroutine and offered to every tracker. Web cookie updates depend on both `trackWeb` and
 * `loadingIds`.
 */
package com.valvilio.tech.mobile.analytics

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import com.valvilio.tech.mobile.analytics.utils.AppInfo
import java.io.IOException
import java.net.HttpCookie
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RealAnalyticsManager(
    ctx: Context,
    isTest: Boolean
) : AnalyticsManager() {

    /**
     * Read on every access rather than cached, and empty when AppInfo has no version.
     */
    private val appVersion: String
        get() = AppInfo.instance.version ?: ""

    /**
     * Only the application context is kept, so the manager is not tied to the lifetime of the
     * Context passed in.
     */
    private val context = ctx.applicationContext
    /**
     * Runs the App Set ID completion listener and so `fetchIdentifiers`, keeping the blocking
     * advertising ID lookup off the constructing thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val logger = AnalyticsLogger()

    /**
     * Filled only in init, and holds at most one tracker per concrete class.
     */
    private val trackers: ArrayList<Tracker> = ArrayList()

    /**
     * Indicates whether the location info is added to the event metadata. The default value is true.
     */
    private var active: Boolean = true

    /**
     * Supplies launch and version state, the current page and the foreground check used when
     * building metadata.
     */
    private val lifecycleObserver = ActivityLifecycleObserver(context)

    /**
     * Built on first use, which happens only when location is enabled and the app is in the
     * foreground while metadata is built.
     */
    private val locationManagerLazy = lazy { GeoLocationManager(context) }
    private val locationManager: GeoLocationManager
        get() = locationManagerLazy.value

    private val manager = WebCookieManager()
    private val webCookieManagerLazy = lazy { manager }
    private val webCookieManager: WebCookieManager
        get() = webCookieManagerLazy.value

    private val cache = LocalCache.getInstance(ctx)
    /**
     * Both stay null until their fetches finish or fail; events queued meanwhile are built after
     * `fetchIdentifiers` has tried to set them.
     */
    internal var advertisingId: String? = null
    internal var appSetId: String? = null

    /**
     * Replaced by `endSession`, while `sessionStart` keeps the construction time.
     */
    private var sessionId: String = ""
    private val sessionStart: Date = Date()
    internal var rpCookieFetcher: RpCookieFetcher

    /**
     * Guarded by its own monitor together with `loadingIds`, so queueing and draining cannot
     * interleave.
     */
    internal val pendingEvents: ArrayList<Event>
    internal val loadingIds: AtomicBoolean
    /**
     * Web tracking flag, read both from API calls and from the executor thread, hence atomic.
     */
    internal val trackWeb: AtomicBoolean

    // dispatcher for tracking methods
    internal var coroutineContext: CoroutineContext = Dispatchers.IO

    init {
        pendingEvents = ArrayList(10)
        loadingIds = AtomicBoolean(false)
        trackWeb = AtomicBoolean(false)

        // if test, use unconfined dispatcher and track test event
        if (isTest) {
            // Coroutines then start on the calling thread instead of an IO thread.
            coroutineContext = Dispatchers.Unconfined
            // Queued rather than tracked, so it is replayed once identifier loading finishes.
            pendingEvents.add(Event("test", null))
        }

        // These actions are routed to a receiver that is given the shared cache.
        val intentFilterLegacy = IntentFilter()
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.user.login")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.user.easyid")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.user.logout")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.discover.visitpreview")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.discover.redirectpreview")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.discover.showmorepreview")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.discover.tappreview")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.discover.visitpage")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.discover.redirectpage")
        intentFilterLegacy.addAction("com.valvilio.esd.sdk.events.discover.tappage")
        Util.registerLocalReceiver(context, LegacySdkEventReceiver(cache), intentFilterLegacy)

        (context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(lifecycleObserver.lifecycleObserver)
        // A single external event action goes to a separate receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("jp.co.valvilio.sdtd.analytics.ExternalEvent")
        Util.registerLocalReceiver(context, LegacyEventReceiver(), intentFilter)

        // Each manager instance starts with a fresh session id.
        sessionId = UUID.randomUUID().toString()

        // check if custom endpoint has been specified in the AndroidManifest, if a custom endpoint
        // is not set then use the default endpoint
        val metadata = AppRatBackend(context).metaData
        // A missing metadata bundle and an empty value both yield "", which triggers the default
        // below.
        var endpoint = metadata?.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "") ?: ""

        if (endpoint.isEmpty()) {
            endpoint = "https://rat.valvilio.co.jp/"
        }
        // Created once with the resolved endpoint; a later `setEndpoint` does not change it.
        rpCookieFetcher = RpCookieFetcher.getInstance(context, endpoint)

        // load required identifier(s)
        loadingIds.set(true)
        val client: AppSetIdClient = AppSet.getClient(context)
        val task: Task<AppSetIdInfo> = client.appSetIdInfo
        // The listener runs whether or not the task succeeded; on failure `appSetId` stays null
        // but the advertising ID fetch still runs, so loading always finishes.
        task.addOnCompleteListener(executor) {
            if (it.isSuccessful) {
                appSetId = it.result?.id
            }
            fetchIdentifiers(context)
        }

        // Finally, initialize all trackers created by the factories listed in analytics.properties
        val cl = RealAnalyticsManager::class.java.classLoader!!
        // The set removes only factories that are equal; two distinct factories producing the same
        // tracker class make `require` throw and fail construction.
        val factories = HashSet<TrackerFactory>()
        // Names that cannot be loaded or are not a TrackerFactory are skipped silently.
        for (className in loadFactoryNames(cl)) {
            val trackerFactory = loadTrackerFactory(cl, className)
            if (trackerFactory != null) {
                factories.add(trackerFactory)
            }
        }
        for (trackerFactory in factories) {
            val tracker = trackerFactory.createTracker(context)
            for (t in trackers) {
                require(tracker::class.java != t::class.java) { "Tracker is already added." }
            }
            trackers.add(tracker)
        }
    }

    /**
     * A set handler takes precedence over the list: with a handler returning false for "x", "x" is
     * disabled even if it is absent from `disabledEvents`. The list is consulted only when no
     * handler is set.
     */
    private fun isEventDisabled(event: String) =
        (trackEventHandler != null && !trackEventHandler!!.invoke(event)) ||
            (trackEventHandler == null && disabledEvents.contains(event))

    /**
     * Get Device Identifier.
     *
     * @return device identifier
     */
    override val deviceIdentifier: String?
        get() = Ckp.deviceIdentifier()

    /**
     * Clean-up the ra_uid cookie.
     */
    override fun onAppTerminated() {
        // Expires the ra_uid cookie on the shared cookie domain through max-age=0. Cookies are
        // accepted first so the write takes effect, and the flush persists it.
        val cookieManager = webCookieManager.cookieManager
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(".valvilio.co.jp", "ra_uid=;max-age=0")
        cookieManager.flush()
    }

    /**
     * A missing resource leaves the properties empty and gives an empty list. An IOException is
     * logged, passed to `errorCallback` and also gives an empty list.
     */
    private fun loadFactoryNames(cl: ClassLoader) = try {
        val props = Properties()
        cl.getResourceAsStream("analytics.properties").use { inStream ->
            if (inStream != null) {
                props.load(inStream)
            }
        }

        val factoryNames = props.getProperty("factories", "")
        if (factoryNames.isNullOrEmpty()) {
            emptyList()
        } else {
            // Entries are not trimmed, so "a, b" yields " b", which fails to load and is skipped.
            factoryNames.split(",")
        }
    } catch (e: IOException) {
        logger.error(e, "Failed to load factory names")
        errorCallback?.invoke(AnalyticsException("Failed to load factory names", e))
        emptyList()
    }

    private fun loadTrackerFactory(cl: ClassLoader, factoryClassName: String): TrackerFactory? = try {
        // Needs an accessible no-arg constructor; only the four caught exception types turn into
        // null.
        cl.loadClass(factoryClassName).newInstance() as? TrackerFactory
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: ClassCastException) {
        null
    } catch (e: IllegalAccessException) {
        null
    } catch (e: InstantiationException) {
        null
    }

    /**
     * Enable/Disable tracking location info.
     *
     * @param enabled true adds the last known location to the event metadata, false leaves it out.
     */
    override fun setLocationEnabled(enabled: Boolean) {
        // Read when each event's metadata is built, so the change applies to events processed
        // afterwards, including queued ones.
        active = enabled
    }

    /**
     * Enable/disable web/webview tracking.
     */
    override fun setWebTrackingEnabled(enabled: Boolean) {
        trackWeb.set(enabled)
        // While identifiers load, the uid is not pushed here; `fetchIdentifiers` pushes it later
        // if the flag is still set then.
        if (trackWeb.get() && loadingIds.get().not()) {
            webCookieManager.updateUid(
                null,
                deviceIdentifier,
                advertisingId
            )
        } else if (!trackWeb.get()) {
            // Disabling clears the ra_uid cookie right away.
            onAppTerminated()
        }
    }

    override fun fetchWebCookies(
        listener: (HttpCookie) -> Unit,
        errorListener: ((Exception) -> Unit)?
    ) {
        // Null cookies from the fetcher are dropped instead of reaching the listener.
        rpCookieFetcher.fetchCookies({ it?.let(listener) }, errorListener)
    }

    override fun setMemberIdentifier(identifier: String) {
        // The cache is written before the login event is created, so both stay in this order.
        setMemberIdentifierCache(true, identifier)
        Event("_rem_login", null).track()
    }

    override fun setMemberError(error: Exception) {
        // Marks the user as logged out and clears easyId before reporting the failure.
        setMemberIdentifierCache(false)
        val param = HashMap<String, String?>()
        // `localizedMessage` can be null, which is then stored as a null parameter value.
        param["idsdk_error"] = error.localizedMessage
        Event("_rem_login_failure", param).track()
    }

    override fun endSession() {
        // Only the id changes; `sessionStart` is not reset.
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * Tracks the event, or keeps it pending while the identifiers are loading.
     * @param event
     */
    override fun trackEvent(event: Event) {
        val param = event.parameters
        // A `_rem_visit` carrying `ref_model` is filtered under `_rem_applink`: disabling
        // `_rem_applink` drops it even if `_rem_visit` is enabled.
        if (event.name == "_rem_visit" && param.containsKey("ref_model")) {
            if (isEventDisabled("_rem_applink")) {
                return
            }
        } else if (isEventDisabled(event.name)) {
            return
        }

        // Checking the flag and adding happen under the lock `fetchIdentifiers` uses to drain. An
        // event is therefore either queued before the drain or sees the flag cleared, never lost
        // between the two.
        if (synchronized(pendingEvents) { loadingIds.get() && pendingEvents.add(event) }) {
            // queued in pendingEvents until adInfo is loaded
        } else {
            // Each event gets its own scope with no kept handle, so on IO separate events may be
            // processed concurrently and in any order.
            val scope = CoroutineScope(coroutineContext)
            scope.launch {
                // create metaData
                val metaData: MetaData = withContext(this@RealAnalyticsManager.coroutineContext) {
                    val activityState = lifecycleObserver.state
                    MetaData().apply {
                        loginMethod = MetaData.LoginMethod.fromString(cache.loginMethod)
                        logoutMethod = MetaData.LogoutMethod.fromString(cache.logoutMethod)
                        userId = cache.userId
                        loggedIn = cache.prefs.getBoolean("isLoggedIn", false)
                        advertisingId = this@RealAnalyticsManager.advertisingId
                        sessionId = this@RealAnalyticsManager.sessionId
                        sessionStart = this@RealAnalyticsManager.sessionStart
                        deviceId = deviceIdentifier
                        appSetId = this@RealAnalyticsManager.appSetId
                        // Location is read only when enabled and the app is in the foreground;
                        // otherwise it is null.
                        lastKnownLocation = if (active && lifecycleObserver.isInForeground) {
                            val geoLocationManager = locationManager
                            val systemLocationManager = geoLocationManager.systemLocationManager
                            geoLocationManager.refreshPermissionStates()
                            // the location is only read when a usable provider is enabled
                            if (geoLocationManager.networkPermissionState == 0 &&
                                systemLocationManager != null &&
                                systemLocationManager.isProviderEnabled("network") ||
                                geoLocationManager.passivePermissionState == 0 &&
                                systemLocationManager != null &&
                                systemLocationManager.isProviderEnabled("passive")
                            ) {
                                locationManager.getLocationInfo().getLocation()
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        currentVersion = appVersion
                        lastVersion = activityState.lastVersion
                        lastVersionLaunches = activityState.lastVersionLaunches
                        initialLaunch = activityState.initialLaunchDate
                        lastLaunch = activityState.lastLaunchDate
                        lastUpdate = activityState.lastUpdateDate
                        currentActivity = activityState.currentPage
                        origin = "internal"
                        // The activity may no longer be available, in which case origin stays
                        // "internal".
                        val activity = currentActivity?.get()

                        if (activity != null && activity.intent != null) {
                            val intent = activity.intent
                            var res = "internal"

                            val currentActivityName = activity.intent.component?.className.orEmpty()
                            var launchActivityName: String? = null

                            // only process when there is currentActivity
                            if (currentActivityName.isNotEmpty()) {
                                launchActivityName = lifecycleObserver.launchActivityName

                                // a MAIN intent on an activity other than the launch activity
                                // means the app was opened from outside.
                                if (launchActivityName != currentActivityName && Intent.ACTION_MAIN == intent.action) {
                                    // intent exists, come from outside app
                                    res = "external"
                                }
                            }
                            origin = res
                        }

                        // easyId
                        easyId = cache.easyId
                    }
                }

                logger.debug("⚙️ Processing event %s", event.name)

                // Every tracker is called; the result is true if at least one returned true.
                val processed = withContext(this@RealAnalyticsManager.coroutineContext) {
                    var result = false
                    for (tracker in trackers) {
                        val tracked = tracker.track(event, metaData)
                        result = result or tracked
                    }

                    result
                }

                if (!processed) {
                    logger.debug("No tracker processed event: %s", event.name)
                }
            }
        }
    }

    /**
     * Runs with `loadingIds` already false, so each `trackEvent` launches work instead of
     * re-queueing. An exception stops the loop, the rest are dropped and reported, and the queue
     * is cleared either way.
     */
    internal fun processPendingEvents() {
        logger.debug("Processing %d Pending Events 🎉!", pendingEvents.size)
        try {
            for (i in pendingEvents.indices) {
                trackEvent(pendingEvents[i])
            }
        } catch (e: Exception) {
            logger.warnException(
                e,
                "💥 %d pending events were dropped from processing. " +
                    "This should not happen, please report it to the analytics SDK team ",
                pendingEvents.size
            )
            errorCallback?.invoke(
                AnalyticsException(
                    "Pending ${pendingEvents.size} events were dropped from processing",
                    e
                )
            )
        }
        pendingEvents.clear()
    }

    override fun setEndpoint(url: String) {
        // Only InternalTracker instances receive the URL; other trackers are left unchanged.
        for (tracker in trackers) {
            when (tracker) {
                is InternalTracker -> {
                    tracker.updateEndpoint(context, url)
                }
            }
        }
    }

    override fun setUserId(userId: String?) {
        // A null userId is stored as null.
        val editor: SharedPreferences.Editor = cache.edit().editor
        editor.putString("userId", userId)
        editor.apply()
    }

    override fun setRatCookiesGlobally(shouldSetRatCookiesGlobally: Boolean) {
        // Changes only the cookie store owned by the cookie fetcher.
        rpCookieFetcher.getCookieStore().shouldSetRatCookiesGlobally = shouldSetRatCookiesGlobally
    }

    override fun setWebViewAppUserAgentEnabled(enabled: Boolean) {
        // Stored in the companion, so it is shared by every instance.
        isWebViewUaEnabled = enabled
    }

    /**
     * Set the Cookie Configuration for web tracking.
     *
     * @param cookieConfig If null then default cookie configurations will be set
     */
    override fun setCookieConfig(cookieConfig: WebCookieConfig?) {
        // Null selects the default configuration. It is pushed with the uid only when web tracking
        // is on and identifiers are loaded; otherwise it is just stored on the cookie manager.
        val config = cookieConfig ?: WebCookieManager.DEFAULT
        if (trackWeb.get() && loadingIds.get().not()) {
            webCookieManager.updateUid(
                config,
                deviceIdentifier,
                this@RealAnalyticsManager.advertisingId
            )
        } else {
            webCookieManager.cookieConfig = config
        }
    }

    /**
     * Save or clear user ID depending on user's login state.
     *
     * @param isLoggedIn
     * @param id
     */
    private fun setMemberIdentifierCache(isLoggedIn: Boolean, id: String? = null) {
        // A logout call passes no id, so easyId is cleared. The broadcast user id and both method
        // fields are reset on login and logout alike.
        val editor: SharedPreferences.Editor = cache.edit().editor
        editor.putBoolean("isLoggedIn", isLoggedIn)
        editor.putString("easyId", id)
        editor.putString("broadcastedUserId", null)
        editor.putString("loginMethod", null)
        editor.putString("logoutMethod", null)
        editor.apply()
    }

    private fun fetchIdentifiers(
        context: Context
    ) {
        try {
            // Blocking call, run here on the executor thread.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            advertisingId = adInfo.id
        } catch (e: Exception) {
            // On failure `advertisingId` keeps its previous value, null unless set elsewhere.
            logger.error(e, "Retrieving Google advertising ID failed")
            errorCallback?.invoke(AnalyticsException("Retrieving Google advertising ID failed", e))
        } finally {
            // Inside `finally`, so the queue is drained even when the lookup fails, and under the
            // lock `trackEvent` uses.
            synchronized(pendingEvents) {
                loadingIds.set(false)
                processPendingEvents()
            }

            // Pushes the uid once identifiers are known, covering web tracking enabled while
            // loading.
            if (trackWeb.get()) {
                webCookieManager.updateUid(
                    null,
                    deviceIdentifier,
                    advertisingId
                )
            }
        }
    }

    companion object {
        /**
         * Companion state, shared by all instances and consulted only when `trackEventHandler` is
         * null.
         */
        internal val disabledEvents = arrayListOf<String>()
        /**
         * When set, decides for every event name and overrides `disabledEvents`.
         */
        var trackEventHandler: ((eventName: String) -> Boolean)? = null
        var errorCallback: ((Exception) -> Unit)? = null
        internal var isWebViewUaEnabled: Boolean = true

        /**
         * Replaces the list of event names that are not tracked.
         *
         * @param events names of the disabled events
         */
        fun setDisabledEventList(events: List<String>) {
            // Replaces the list rather than appending.
            disabledEvents.clear()
            disabledEvents.addAll(events)
        }

        val appUserAgentString: String
            get() {
                // Example: name "App" with no version gives "App/".
                return "${AppInfo.instance.name}/${AppInfo.instance.version.orEmpty()}"
            }
    }
}
