package jp.tjkapp.adfurikunsdk.moviereward.tracker.event

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.BaseMediatorCommon
import jp.tjkapp.adfurikunsdk.moviereward.EventErrorInfo
import jp.tjkapp.adfurikunsdk.moviereward.GetInfo
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import org.json.JSONArray

/**
 * The SDK's event log (load, fill, impression, close and error events) sent through a GlossomAdsEventTracker.
 * Only the members that the built files call are here so far.
 */
object AdfurikunEventTracker {
    private val eventTracker = GlossomAdsEventTracker()

    /** The event level the ad server hands down: 2 and 3 hold back more event types, others send all. */
    private var currentEventLevel = 0

    @JvmStatic
    fun getCurrentEventLevel(): Int = currentEventLevel

    /** Drops every stored event. */
    @JvmStatic
    fun clearEventData() {
        eventTracker.clearEventData()
    }

    /** When each app id's ad started (init) and when its last getinfo answer came (ms). */
    private val initTimes = java.util.concurrent.ConcurrentHashMap<String, Long>()
    private val getinfoResponseTimes = java.util.concurrent.ConcurrentHashMap<String, Long>()

    /** Whether the app id can be used; an unusable one is reported as a severe error. */
    @JvmStatic
    fun validateAppIdAndSendIfSevere(appId: String?): Boolean {
        val valid = AdfurikunSdk.validateAppId(appId)
        if (!valid) sendSevereError(null, "invalid app id: $appId", null)
        return valid
    }

    @JvmStatic
    fun setInitTime(appId: String?) {
        appId?.let { initTimes[it] = System.currentTimeMillis() }
    }

    @JvmStatic
    fun setResponseGetinfoTime(appId: String?) {
        appId?.let { getinfoResponseTimes[it] = System.currentTimeMillis() }
    }

    // The events below name the ad (its GetInfo: app id, load id) and what happened. The collector's URLs are
    // among the SDK's hidden strings (GlossomAdsUtils.decode), which this build leaves hidden, so the events are
    // logged only. The first argument is the mediator of the banner and native ads; the app-open ad has none.

    @JvmStatic
    fun sendAppInit(mediator: Any?, getInfo: GetInfo?) = event("app_init", getInfo,
        "since_init=${getInfo?.let { sinceInit(it.appId) }}")

    @JvmStatic
    fun sendAdLoad(mediator: Any?, getInfo: GetInfo?) = event("ad_load", getInfo)

    @JvmStatic
    fun sendAdLookup(mediator: Any?, adNetworkKey: String?, getInfo: GetInfo?) = event("ad_lookup", getInfo, "adnw=$adNetworkKey")

    @JvmStatic
    fun sendAdReady(mediator: Any?, adNetworkKey: String?, status: Int, loadTime: Long, getInfo: GetInfo?) =
        event("ad_ready", getInfo, "adnw=$adNetworkKey status=$status load_time=$loadTime")

    @JvmStatic
    fun sendAdFill(mediator: Any?, getInfo: GetInfo?) = event("ad_fill", getInfo)

    @JvmStatic
    fun sendVideoImpression(mediator: Any?, adNetworkKey: String?, customParams: Map<String, Any?>?, getInfo: GetInfo?) =
        event("impression", getInfo, "adnw=$adNetworkKey params=$customParams")

    @JvmStatic
    fun sendVideoError(mediator: Any?, adNetworkKey: String?, error: EventErrorInfo?, getInfo: GetInfo?, lookupId: String?) =
        event("video_error", getInfo, "adnw=$adNetworkKey lookup=$lookupId ${error?.type} ${error?.code} ${error?.message}")

    @JvmStatic
    fun sendVideoClose(mediator: Any?, adNetworkKey: String?, customParams: Map<String, Any?>?, getInfo: GetInfo?, lookupId: String?) =
        event("close", getInfo, "adnw=$adNetworkKey lookup=$lookupId params=$customParams")

    @JvmStatic
    fun sendSevereError(mediator: Any? = null, message: String? = null, getInfo: GetInfo? = null, eventInfo: JSONArray? = null,
                        appId: String? = null) =
        event("severe_error", getInfo ?: (mediator as? BaseMediatorCommon)?.mGetInfo,
            listOfNotNull(appId?.let { "app=$it" }, message, eventInfo?.toString()).joinToString(" "), mediator)

    /** An application log of the app id (the app's own short text in eventInfo); true once it is handed on. */
    @JvmStatic
    fun sendApplicationLog(eventInfo: JSONArray, appId: String?, sdkTimeMs: Long?): Boolean {
        event("application_log", null, "app=$appId sdk_time=$sdkTimeMs $eventInfo")
        return true
    }

    @JvmStatic
    fun sendApplicationLog(mediator: Any?, getInfo: GetInfo?, eventInfo: JSONArray, appId: String?, sdkTimeMs: Long?): Boolean {
        event("application_log", getInfo ?: (mediator as? BaseMediatorCommon)?.mGetInfo, "app=$appId sdk_time=$sdkTimeMs $eventInfo", mediator)
        return true
    }

    @JvmStatic
    fun sendDebugLog(getInfo: GetInfo?, log: String) = event("debug_log", getInfo, log)

    private fun sinceInit(appId: String): Long? = initTimes[appId]?.let { (getinfoResponseTimes[appId] ?: it) - it }

    /** The mediator that last sent an event (the debug utility sends its forced event through it). */
    @JvmStatic
    var mLatestMediator: BaseMediatorCommon? = null

    private fun event(name: String, getInfo: GetInfo?, detail: String = "", mediator: Any? = null) {
        (mediator as? BaseMediatorCommon)?.let { mLatestMediator = it }
        LogUtil.debug("adfurikun", "event $name app=${getInfo?.appId} load=${getInfo?.loadId} $detail")
    }
}
