/*
 * Builds analytics payloads as JSON maps for one primary account and any duplicate accounts, then
 * queues them or hands them to a delivery backend. Construction reads static data once: module
 * versions, app info, the Android id and a guid stored in a file. It then starts a cookie fetch,
 * and until either cookie callback runs, payloads wait in pendingPayloads. trackEvent checks the
 * accounts and calls sendEvent once per account. sendEvent maps the event name to fields, adds
 * session, device, battery, screen and telephony data, and in debug mode adds network, cell and
 * wifi data before serializing. updateEndpoint swaps the backend and the cookie fetcher when the
 * URL changes.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import android.view.WindowMetrics

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvilio.tech.mobile.analytics.AnalyticsException
import com.valvilio.tech.mobile.analytics.AnalyticsLogger
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.MetaData
import com.valvilio.tech.mobile.analytics.RatBackend
import com.valvilio.tech.mobile.analytics.RatHttpClient
import com.valvilio.tech.mobile.analytics.RatTracker
import com.valvilio.tech.mobile.analytics.RealAnalyticsManager
import com.valvilio.tech.mobile.analytics.RealStaticInfoUtil
import com.valvilio.tech.mobile.analytics.ReferralAppModel
import com.valvilio.tech.mobile.analytics.RpCookieFetcher
import com.valvilio.tech.mobile.analytics.SchedulingStrategy
import com.valvilio.tech.mobile.analytics.SqlEventDatabase
import com.valvilio.tech.mobile.analytics.StaticInfoUtil
import com.valvilio.tech.mobile.analytics.geo.data.LocationModel
import com.valvilio.tech.mobile.analytics.rat.CellularUtil.Companion.toCellularData
import com.valvilio.tech.mobile.analytics.utils.ContextExtensions
import com.valvilio.tech.mobile.analytics.utils.PreferencesUtil

import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * Property initializers and init blocks run in the order they are declared. The cookie-fetch init
 * further down therefore runs after pendingPayloads and isQueueing exist, and its callbacks rely
 * on both.
 */
internal class RealRatTracker(
    context: Context,
    config: RatConfig,
    eventDelivery: RatBackend
) : RatTracker() {
    private val deviceUtil = DeviceUtil(context)
    /**
     * Runs once per tracker and may read or write the guid file, so constructing a tracker does
     * file I/O.
     */
    private val staticInfo = createStaticInfo(context)
    /**
     * A var because updateEndpoint replaces it with a fetcher for the new URL.
     */
    private var rpCookieFetcher = RpCookieFetcher.getInstance(context, config.url)

    private val cellularUtil = CellularUtil(context)

    init {
        // Sets the inherited eventDelivery property. updateEndpoint may later replace it with a
        // new backend.
        this.eventDelivery = eventDelivery
    }

    /**
     * updateEndpoint compares against this to decide whether a new backend is needed.
     */
    private var url = config.url
    private val primaryAccount = config.primaryAccount
    private val duplicateAccounts = config.duplicateAccounts

    /**
     * The JSONObject adapter lets JSONObject values in event parameters serialize through
     * JsonObjectSerializer. Disabling HTML escaping keeps characters such as < > & = as they are
     * in the payload. Because serializeNulls is not set, map entries with null values are left out
     * of the JSON.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(JSONObject::class.java, JsonObjectSerializer())
        .disableHtmlEscaping()
        .create()
    /**
     * Holds the page name of the most recent non-referral _rem_visit. It is sent as "ref" on the
     * next visit.
     */
    private val referrerPage = AtomicReference<String>()

    /**
     * Payloads built while isQueueing is true wait here. All checks, adds, flushes and clears
     * happen inside synchronized(pendingPayloads). A synchronizedList uses the list itself as its
     * lock, so these blocks and the list's own methods share one monitor. The 10 is only an
     * initial capacity.
     */
    internal val pendingPayloads: MutableCollection<String> =
        Collections.synchronizedList(ArrayList<String>(10))
    /**
     * True from the second init block until one of the cookie callbacks clears it.
     */
    private val isQueueing: AtomicBoolean = AtomicBoolean(false)

    /**
     * Read on every sendEvent call. When false, the "cka" field is omitted.
     */
    private var advertisingIdEnabled = true
    /**
     * Set by setDebugMode. Only this flag decides whether the "mno" block is built.
     */
    private var collectNetworkInfo = false

    companion object {
        /**
         * Optional hook for duplicate accounts, called with the event name and the account id.
         * Returning true sends the event. Returning false skips it and still counts as success.
         * When the hook is null, the account's nonDuplicatedEvents list decides instead.
         */
        internal var trackEventHandler: ((String, Int) -> Boolean)? = null

        /**
         * Passed to startScheduling once the cookie fetch finishes, with a delay of 0.
         */
        val SCHEDULING_STRATEGY = object : SchedulingStrategy() {
            override fun getDelay(): Int {
                return 0
            }
        }

        private val logger = RatLogger()

        /**
         * Gathers values that stay the same for the tracker's lifetime and wraps them in a
         * RatStaticInfo.
         */
        @Suppress("TooGenericExceptionCaught")
        private fun createStaticInfo(context: Context): RatStaticInfo {
            // This formatter is used only for "ltm". sendEvent locks on it because
            // SimpleDateFormat is shared here.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")

            // Versions of the bundled SDK modules, read from their string resources
            val sdkInfo = HashMap<String, Any>()
            // getIdentifier returns 0 when no "<key>__version" string exists, and getString then
            // throws Resources.NotFoundException. That case is only logged at debug level. Other
            // failures are also reported through errorCallback. Only the versions that are found
            // go into the map, under "rsdks_<key>".
            for (key in RealStaticInfoUtil.SdkInfoKey.KEYS) {
                val version: String? = try {
                    context.getString(
                        context.resources.getIdentifier("${key}__version", "string", context.packageName)
                    )
                } catch (e: Resources.NotFoundException) {
                    AnalyticsLogger().debug("Failed to get module version for $key module")
                    null
                } catch (e: Exception) {
                    AnalyticsLogger().error(e, "Failed to get module version")
                    RealAnalyticsManager.errorCallback?.invoke(
                        AnalyticsException("Failed to get module version", e)
                    )
                    null
                }
                if (version != null) {
                    sdkInfo["rsdks_$key"] = version
                }
            }

            val appInfo = StaticInfoUtil.getAppInfo()
            val packageName = context.packageName
            // Read once and sent later as "android_id" inside "deviceid_list".
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            // The guid is kept in internal storage; a new one is generated and stored when it can't be read
            val guidFileName = context.packageName + "_rat_sdk_guid"
            val utf8 = Charset.forName("utf-8")
            // The stored bytes are decoded as UTF-8. On an IOException a random UUID is created
            // and stored. The new value is still returned when writing it fails, so this tracker
            // keeps a guid either way.
            val guid = try {
                String(RatUtil.readFileHeader(context, guidFileName), utf8)
            } catch (e: IOException) {
                val newGuid = UUID.randomUUID().toString()
                val bytes = newGuid.toByteArray(utf8)
                try {
                    // MODE_PRIVATE replaces any existing file with the new bytes.
                    context.openFileOutput(guidFileName, Context.MODE_PRIVATE).use { it.write(bytes) }
                } catch (writeException: IOException) {
                    AnalyticsManager.errorCallback?.invoke(
                        AnalyticsException("Failed to write guid to internal cache", writeException)
                    )
                    RatUtil.logger.warnException(writeException, "Failed to write guid to internal cache")
                }
                newGuid
            }

            return RatStaticInfo(sdkInfo, appInfo, packageName, androidId, guid, dateFormat)
        }

        /**
         * Flattens one SIM's CellularData into keys with the given prefix, for example "sim1"
         * gives "sim1_mcc" and "sim1_rssi". Fields that are null are put in as null and so are
         * dropped during serialization.
         */
        private fun putCellularData(
            extraData: HashMap<String, Any?>,
            simIndexStr: String,
            simIndexData: CellularData
        ) {
            extraData["${simIndexStr}_mcc"] = simIndexData.mcc
            extraData["${simIndexStr}_mnc"] = simIndexData.mnc
            extraData["${simIndexStr}_pcell_id"] = simIndexData.pCellId
            extraData["${simIndexStr}_cell_id"] = simIndexData.cellId
            extraData["${simIndexStr}_loc_id"] = simIndexData.locId
            extraData["${simIndexStr}_cgi"] = simIndexData.cgi
            extraData["${simIndexStr}_signal_pow"] = simIndexData.signalPow
            extraData["${simIndexStr}_signal_qual"] = simIndexData.signalQual
            extraData["${simIndexStr}_ecno"] = simIndexData.ecNo
            extraData["${simIndexStr}_rssi"] = simIndexData.rssi
            extraData["${simIndexStr}_sinr"] = simIndexData.sinr
        }

        @Suppress("ComplexMethod", "TooGenericExceptionCaught")
        private fun getLong(key: String, map: HashMap<String, Any?>): Long? {
            return when (val value = map[key]) {
                null -> null
                is Int -> value.toLong()
                is Long -> value
                is String -> try {
                    val int = value.toInt()
                    map[key] = int
                    int.toLong()
                } catch (e: NumberFormatException) {
                    val analyticsException =
                        AnalyticsException("Values set for $key is an invalid number format", e)
                    AnalyticsManager.errorCallback?.invoke(analyticsException)
                    logger.warn("The key \"$key\" was set to an invalid value of " +
                        "\"$value\". It must be a value which can be converted to an integer.")
                    null
                }
                else -> {
                    logger.warn("The value for key \"$key\" is an invalid type. " +
                        "It must be an integer, long," +
                        "or a String which can be converted to an integer.")
                    null
                }
            }
        }

        // Returns true if a given account has valid accountId and applicationId.
        fun isValidAccount(account: RatTrackerFactory.RatAccount): Boolean {
            // Both ids must be strictly positive. Zero or negative makes the account invalid.
            return account.accountId > 0L && account.applicationId > 0L
        }
    }

    /**
     * Value type for a tracker's setup. Equality and the hash use all three fields. The duplicate
     * list compares element by element in order.
     */
    class RatConfig(
        val url: String,
        val primaryAccount: RatTrackerFactory.RatAccount,
        val duplicateAccounts: List<RatTrackerFactory.RatAccount>
    ) {
        override fun equals(obj: Any?): Boolean {
            return when {
                this === obj -> true
                obj !is RatConfig -> false
                else -> {
                    url == obj.url &&
                        primaryAccount == obj.primaryAccount &&
                        duplicateAccounts == obj.duplicateAccounts
                }
            }
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // The usual multiply-by-31 mix, so configs that are equal give the same hash.
            result = 31 * result + (primaryAccount.hashCode())
            result = 31 * result + (duplicateAccounts.hashCode())
            return result
        }

        override fun toString(): String {
            return "RatConfig(" +
                "url=$url, " +
                "primaryAccount=$primaryAccount, " +
                "duplicateAccounts=$duplicateAccounts)"
        }
    }

    /**
     * Fixed for the tracker's lifetime because staticInfo is built once.
     */
    override val guid: String
        get() = staticInfo.guid

    init {
        // Set before the fetch starts, so any sendEvent call made during the fetch queues its
        // payloads instead of sending them.
        isQueueing.set(true)
        // Gets the new cookies and sends pending payloads before we start sending new events
        rpCookieFetcher.fetchCookies(
            onSuccess = {
                synchronized(pendingPayloads) {
                    // Clearing the flag inside the lock keeps ordering intact. sendEvent checks
                    // the flag under the same lock, so each payload either joins the list before
                    // this flush or is sent directly after it.
                    isQueueing.set(false)
                    eventDelivery.startScheduling(SCHEDULING_STRATEGY)
                    // When a send throws, the payloads after it in the list are not sent. The
                    // whole list is still cleared below, and the reported count is the full list
                    // size.
                    try {
                        pendingPayloads.forEach {
                            eventDelivery.send(it)
                        }
                    } catch (exception: Exception) {
                        logger.warnException(
                            exception,
                            "\uD83D\uDCA5 %d pending events were dropped from processing. " +
                                "This should not happen, please report it to the analytics SDK team ",
                            pendingPayloads.size
                        )
                        AnalyticsManager.errorCallback?.invoke(
                            AnalyticsException(
                                "${pendingPayloads.size} pending events were dropped from processing",
                                exception
                            )
                        )
                    }
                    pendingPayloads.clear()
                }
            },
            onError = {
                synchronized(pendingPayloads) {
                    // The error path does the same flush as the success path, so queued events are
                    // still delivered when the cookie fetch fails.
                    isQueueing.set(false)
                    eventDelivery.startScheduling(SCHEDULING_STRATEGY)
                    pendingPayloads.forEach {
                        eventDelivery.send(it)
                    }
                    pendingPayloads.clear()
                }
            }
        )
    }

    override fun updateEndpoint(context: Context, url: String) {
        // An empty url falls back to a stored value read through PreferencesUtil under
        // "<package>.rat.endpoint".
        var newUrl = url
        if (newUrl.isEmpty()) {
            val key = "${context.packageName}.rat.endpoint"
            newUrl = PreferencesUtil.getString2(context, key, "default_endpoint", "").toString()
        }

        // When the URL is unchanged, nothing happens. Otherwise scheduling stops on the old
        // backend, and a new backend is built for the new URL and the "database_analytics"
        // database.
        if (newUrl != this.url) {
            this.url = newUrl
            eventDelivery.stopScheduling()
            // The strategy is read from the current backend before it is replaced, so the new
            // backend gets the same one.
            val strategy = (eventDelivery as RatBackend).schedulingStrategy

            val database = SqlEventDatabase.create(context, "database_analytics")

            val manager = Executors.newFixedThreadPool(10)
            val client = RatHttpClient.create(newUrl, false, -1)

            eventDelivery = RatBackend.create(
                database, manager, client, strategy, context
            )
            rpCookieFetcher = RpCookieFetcher.getInstance(context, newUrl)
        }
    }

    /**
     * When the flag is true, "cka" (the advertising id) is left out of every payload.
     */
    override fun setOptOut(optOut: Boolean) {
        advertisingIdEnabled = !optOut
    }

    override fun setDebugMode(enable: Boolean) {
        // Only controls whether sendEvent collects the "mno" block.
        collectNetworkInfo = enable
    }

    /**
     * Returns false without sending anything when the primary account is invalid. Every valid
     * duplicate is still processed after an earlier failure, because each result is computed
     * before it is combined with &&. For example, a successful primary send plus one invalid
     * duplicate returns false, but the primary event was still sent.
     */
    override fun trackEvent(event: Event, metaData: MetaData): Boolean {
        var trackSuccess = false
        if (isValidAccount(primaryAccount)) {
            // Send event to the first account and note if that transaction was successful
            trackSuccess = sendEvent(event, metaData, primaryAccount, true)
            for (it in duplicateAccounts) {
                // Only send to duplidate account if the account is valid and not in a non duplicated event list
                // Note: trackSuccess will be true only if all event transactions are successful.
                if (isValidAccount(it)) {
                    val duplicateResult = trackEventHandler?.invoke(event.name, it.accountId)
                        ?.let { preprocess -> if (preprocess) sendEvent(event, metaData, it, false) else true }
                        ?: ((event.name in it.nonDuplicatedEvents) || sendEvent(event, metaData, it, false))

                    trackSuccess = trackSuccess && duplicateResult
                } else {
                    trackSuccess = false
                }
            }
        }
        return trackSuccess
    }

    @Suppress(
        "ComplexMethod",
        "NestedBlockDepth",
        "LongMethod",
        "ReturnCount",
        "TooGenericExceptionCaught"
    )
    /**
     * Builds one account's payload map. Event-specific fields come first, then common fields that
     * overwrite or fill in around them. The map is serialized and then queued or sent. Returns
     * false for an unsupported event name, a "loc" event with no location, or any exception while
     * serializing or sending. Returns true once the payloads are queued or handed to send.
     */
    private fun sendEvent(
        event: Event,
        metaData: MetaData,
        account: RatTrackerFactory.RatAccount,
        preProcess: Boolean
    ): Boolean {
        var trackSuccess = false
        val extraData = HashMap<String, Any?>()
        val loginMethod = metaData.loginMethod
        val logoutMethod = metaData.logoutMethod
        val currentActivityRef = metaData.currentActivity
        // The weak reference may already be cleared. Page name and title fallbacks then get null.
        val currentActivityFromWeakRef = currentActivityRef?.get()
        var refModel: ReferralAppModel? = null
        // One "now" value is used for every day count in this call.
        val current = Date()

        // The default etype. The _rem_visit and "rat." branches replace it.
        extraData["etype"] = event.name

        when (event.name) {
            "_rem_init_launch", "_rem_end_session" -> { // nothing to add
            }
            "_rem_login" -> {
                // "cp" is added only when a login method is set. Otherwise the payload has no
                // "cp".
                if (loginMethod != null) {
                    val cp = HashMap<String, Any?>()
                    cp["login_method"] = loginMethod.toString()
                    extraData["cp"] = cp
                }
            }
            "_rem_logout" -> {
                if (logoutMethod != null) {
                    val cp = HashMap<String, Any?>()
                    cp["logout_method"] = logoutMethod.toString()
                    extraData["cp"] = cp
                }
            }
            "_rem_install", "_rem_update" -> {
                val cp = HashMap<String, Any?>()
                // Install sends app info plus module versions. Update instead sends the previous
                // version, launches since that upgrade and days since it. Both include the
                // "rsdks_" module keys.
                if (event.name == "_rem_install") {
                    cp["app_info"] = staticInfo.appInfo
                    cp.putAll(staticInfo.sdkInfo)
                } else {
                    cp["previous_version"] = metaData.lastVersion
                    cp["launches_since_last_upgrade"] = metaData.lastVersionLaunches
                    val lastUpdate = metaData.lastUpdate
                    val daysSinceLastUpgrade = RatUtil.daysBetween(lastUpdate, current)
                    cp["days_since_last_upgrade"] = daysSinceLastUpgrade
                    cp.putAll(staticInfo.sdkInfo)
                }
                extraData["cp"] = cp
            }
            "_rem_launch" -> {
                val cp = HashMap<String, Any?>()
                val daysSinceFirstUse = metaData.initialLaunch
                // Both counts use the same "current" instant, measured from the first and last
                // launch dates in metaData.
                cp["days_since_first_use"] = RatUtil.daysBetween(daysSinceFirstUse, current)
                val daysSinceLastUse = metaData.lastLaunch
                cp["days_since_last_use"] = RatUtil.daysBetween(daysSinceLastUse, current)
                extraData["cp"] = cp
            }
            "_rem_visit" -> {
                // A ReferralAppModel in the parameters means the visit came from another app. It
                // also makes the primary account send an extra "deeplink" payload.
                refModel = event.parameters["ref_model"] as ReferralAppModel?
                if (refModel == null) {
                    // The explicit "page_id" wins. If it is absent, the live activity's class name
                    // is used. If neither exists, "pgn" is null and omitted.
                    var currentPage = event.parameters["page_id"] as String?
                    val title: CharSequence?
                    if (currentPage == null && currentActivityFromWeakRef != null) {
                        currentPage = currentActivityFromWeakRef.javaClass.name
                    }

                    extraData["etype"] = "pv"
                    extraData["pgn"] = currentPage
                    // "ref" is the page from the previous visit, and the current page then becomes
                    // the next visit's referrer. Visiting A and then B sends B with ref A. The
                    // first visit has no "ref".
                    val cachedReferralPage = referrerPage.get()
                    if (cachedReferralPage != null) {
                        extraData["ref"] = cachedReferralPage
                    }

                    referrerPage.set(currentPage)
                    val cp = HashMap<String, Any?>()
                    cp["ref_type"] = metaData.origin
                    // A title is added only when the activity is still reachable and its title is
                    // non-null.
                    if (currentActivityFromWeakRef != null && !(currentActivityFromWeakRef.title == null)) {
                        title = currentActivityFromWeakRef.title
                        cp["title"] = title
                    }
                    extraData["cp"] = cp
                } else {
                    extraData["etype"] = "pv"
                    // Here "ref" is the referring app's package and ref_type is always "external".
                    // The referrerPage cache is neither read nor updated on this path.
                    extraData["ref"] = refModel.packageName
                    val cp = HashMap<String, Any?>()
                    cp["ref_type"] = "external"
                    // Empty link and comp strings are left out.
                    if (refModel.link.isNotEmpty()) {
                        cp["ref_link"] = refModel.link
                    }
                    if (refModel.comp.isNotEmpty()) {
                        cp["ref_comp"] = refModel.comp
                    }
                    if (refModel.customParams != null) {
                        // Custom params are merged last, so a custom key such as "ref_type"
                        // overrides the value set above.
                        cp.putAll(refModel.customParams!!)
                    }
                    extraData["cp"] = cp
                }
            }
            "loc" -> {
                val loc = event.parameters["loc"] as LocationModel?
                    ?: return false // Don't send the loc event where the location was unavailable.
                // isAction and actionParams are copied out of the location into top-level
                // "isaction" and "action_params".
                extraData["isaction"] = loc.isAction
                val actionParams = loc.actionParams

                // Empty fields become null; "action_params" is only sent when at least one field has a value.
                if (actionParams != null) {
                    actionParams.actionDuration = if (actionParams.actionDuration?.isEmpty() == false) {
                        actionParams.actionDuration
                    } else {
                        null
                    }
                }
                if (actionParams != null) {
                    actionParams.actionId = if (actionParams.actionId?.isEmpty() == false) {
                        actionParams.actionId
                    } else {
                        null
                    }
                }
                if (actionParams != null) {
                    actionParams.additionalLog = if (actionParams.additionalLog?.isEmpty() == false) {
                        actionParams.additionalLog
                    } else {
                        null
                    }
                }
                if (actionParams != null) {
                    actionParams.actionType = if (actionParams.actionType?.isEmpty() == false) {
                        actionParams.actionType
                    } else {
                        null
                    }
                }
                if (actionParams != null) {
                    actionParams.actionLog = if (actionParams.actionLog?.isEmpty() == false) {
                        actionParams.actionLog
                    } else {
                        null
                    }
                }
                // Null when actionParams is missing or all five fields are null after the cleanup
                // above. With this Gson setup the key is then omitted.
                extraData["action_params"] = if (
                    actionParams?.actionDuration == null &&
                    actionParams?.actionId == null &&
                    actionParams?.additionalLog == null &&
                    actionParams?.actionType == null &&
                    actionParams?.actionLog == null
                ) {
                    null
                } else {
                    actionParams
                }

                // Cleared on the LocationModel itself, so "loc" serializes with only location data
                // and these values don't appear twice.
                loc.isAction = null
                loc.actionParams = null
                extraData["loc"] = loc
            }
            "_rem_discover_discoverpreview_tap", "_rem_discover_discoverpage_tap" -> {
                // "cp" exists only when the caller passed "prApp". A null value under that key is
                // still copied.
                if (event.parameters.containsKey("prApp")) {
                    val cp = HashMap<String, Any?>()
                    cp["prApp"] = event.parameters["prApp"]
                    extraData["cp"] = cp
                }
            }
            "_rem_discover_discoverpreview_visit", "_rem_discover_discoverpage_visit", "_rem_discover_discoverpreview_showmore" -> {
                // nothing to add
            }
            "_rem_discover_discoverpage_redirect", "_rem_discover_discoverpreview_redirect" -> {
                // "cp" is always set here, even as an empty map when neither key is present.
                val cp = HashMap<String, Any?>()
                if (event.parameters.containsKey("prApp")) {
                    cp["prApp"] = event.parameters["prApp"]
                }
                if (event.parameters.containsKey("prStoreUrl")) {
                    cp["prStoreUrl"] = event.parameters["prStoreUrl"]
                }
                extraData["cp"] = cp
            }
            "_rem_iam_impressions" -> {
                val cp = HashMap<String, Any?>()
                // All three keys are always written. Missing parameters become null and are
                // dropped during serialization.
                cp["impressions"] = event.parameters["impressions"]
                cp["campaign_id"] = event.parameters["campaign_id"]
                cp["subscription_id"] = event.parameters["subscription_id"]

                extraData["cp"] = cp
            }
            else -> if (event.name.startsWith("rat.")) {
                extraData.remove("etype") // remove the "rat." prefix from etype
                // replace removes every "rat." in the name, so "rat.click" becomes "click".
                extraData["etype"] = event.name.replace("rat.", "")
                // Parameters are merged at the top level. Keys set later in this method overwrite
                // them, except "acc", "aid", "userid" and "easyid", which a "rat." event can
                // supply itself.
                extraData.putAll(event.parameters)
            } else if (event.name.startsWith("_rem_push_")) {
                // Do not duplicate the tracking_id in cp.
                val updatedParams = event.parameters.toMutableMap()

                if (updatedParams.containsKey("tracking_id")) {
                    updatedParams.keys.remove("tracking_id")
                }

                extraData["cp"] = updatedParams
            } else if (event.name.isNotEmpty() && event.name[0] == '_') {
                // Parameters of underscore-prefixed events are attached as cp when present.
                if (event.parameters.isNotEmpty()) {
                    // The parameters map is put in by reference, not copied.
                    extraData["cp"] = event.parameters
                }
            } else {
                // Names outside every case above are rejected and never sent.
                return false
            }
        }

        // begin REM parameters

        synchronized(staticInfo.dateFormat) { // SimpleDateFormat is not thread-safe
            val sessionEnd = metaData.sessionStart
            // The session start time formatted in GMT as "yyyy-MM-dd HH:mm:ss".
            extraData["ltm"] = staticInfo.dateFormat.format(sessionEnd)
        }

        // These common keys are written after the event branch, so they replace any same-named
        // values from a "rat." event's parameters.
        extraData["cks"] = metaData.sessionId
        extraData["ckp"] = metaData.deviceId
        extraData["gas"] = metaData.appSetId

        extraData["app_ver"] = metaData.currentVersion

        // Groups the advertising id, Android id and guid into one nested "deviceid_list" object.
        val deviceIdList = hashMapOf<String, Any?>(
            "advertising_id" to metaData.advertisingId
        )

        deviceIdList["android_id"] = staticInfo.androidId
        deviceIdList["guid"] = staticInfo.guid
        extraData["deviceid_list"] = deviceIdList
        // The package name and current app version joined by a slash.
        extraData["ua"] = staticInfo.packageName + "/" + metaData.currentVersion

        val lastKnownLocation = metaData.lastKnownLocation

        // add location to any event that doesn't already have one
        if (extraData["loc"] == null && lastKnownLocation != null) {
            // A location built from lastKnownLocation, with no action data attached.
            val loc = LocationModel.fromLocation(lastKnownLocation, null, null)
            extraData["loc"] = loc
        }

        if (advertisingIdEnabled) {
            // Left out entirely when setOptOut(true) was called.
            extraData["cka"] = metaData.advertisingId // Optional field
        }

        // A "userid" that a "rat." event supplied is kept.
        if (metaData.userId != null && extraData["userid"] == null) {
            extraData["userid"] = metaData.userId
        }

        var batteryStatus = -1
        var batteryLevel = -1.0
        // Converts level and scale into a percentage: level 45 with scale 50 gives 90.0. A missing
        // level or a non-positive scale gives -1.0.
        deviceUtil.batteryStatusIntent()?.let {
            val batteryScale: Int
            batteryLevel = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toDouble()
            batteryScale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            batteryLevel = if (batteryLevel >= 0 && batteryScale > 0) batteryLevel * 100 / batteryScale else -1.0
        }

        // An unknown level is sent as an empty string, and a known one as text such as "90.0".
        if (batteryLevel == -1.0) {
            extraData["mbat"] = ""
        } else {
            extraData["mbat"] = batteryLevel.toString()
        }
        val tz = Calendar.getInstance()
        val tzOffset = tz.timeZone.getOffset(tz.timeInMillis)
        // The offset at this moment, so daylight saving is included. For example, 19800000 ms
        // becomes 5.5.
        extraData["tzo"] = tzOffset.toFloat() / (60 * 60 * 1000) // offset in hours

        var screenHeight = 0
        var screenWidth = 0

        // From API 30 (R) the current window bounds are used; earlier versions use the default
        // display size. Any failure leaves 0 and 0, giving "0x0".
        try {
            val windowManager = deviceUtil.context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics: WindowMetrics? = windowManager?.currentWindowMetrics
                val metricBound = windowMetrics?.bounds
                screenWidth = metricBound?.width() ?: 0
                screenHeight = metricBound?.height() ?: 0
            } else {
                screenWidth = windowManager?.defaultDisplay?.width ?: 0
                screenHeight = windowManager?.defaultDisplay?.height ?: 0
            }
        } catch (e: Exception) {
            AnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to get WindowMetrics", e))
            deviceUtil.logger.debug("Failed to get WindowMetrics", e)
        }

        extraData["res"] = "${screenWidth}x$screenHeight"
        extraData["mos"] = "Android " + Build.VERSION.RELEASE
        val orientation = deviceUtil.context.resources.configuration.orientation
        // Portrait maps to 1, landscape to 2, and anything else to 0.
        val mori: Int = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> 1
            Configuration.ORIENTATION_LANDSCAPE -> 2
            else -> 0
        }
        extraData["mori"] = mori
        val dln = deviceUtil.context.resources.configuration.locale.toString()
        extraData["dln"] = dln
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // A model name that already starts with the manufacturer string is used as is. Otherwise
        // the two are joined with a space.
        val deviceModel = if (model.startsWith(manufacturer)) model else manufacturer + " " + model
        extraData["model"] = deviceModel
        // Reads the battery intent again. Charging or full gives 1. Any other status, or -1 when
        // no intent is available, gives 0.
        deviceUtil.batteryStatusIntent()?.let { batteryStatus = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1) }
        val isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
            batteryStatus == BatteryManager.BATTERY_STATUS_FULL
        extraData["powerstatus"] = if (isCharging) 1 else 0
        extraData["online"] = deviceUtil.networkState.online.get()

        extraData["mcn"] = deviceUtil.carrierName()
        extraData["mcnd"] = deviceUtil.dualSimCarrierName()
        val networkType = deviceUtil.networkType()
        // A network type of -1 is sent as an empty string, and otherwise as the number. The
        // dual-SIM value below follows the same rule.
        extraData["mnetw"] = if (networkType == -1) "" else networkType
        val dualSimNetworkType = deviceUtil.dualSimNetworkType()
        extraData["mnetwd"] = if (dualSimNetworkType == -1) "" else dualSimNetworkType
        // Event time in milliseconds, cut down to whole seconds by integer division: 12345678
        // becomes 12345.
        extraData["ts1"] = event.time / 1000 // epoch seconds
        extraData["app_name"] = staticInfo.packageName
        extraData["ver"] = "10.1.1"

        // getLong returns null for a missing or unusable value, and "!= false" treats that as
        // true. The account id is therefore used when "acc" is absent, unparseable, or at most 0.
        // An existing 12 is kept, while "0" or "abc" is replaced. "aid" below follows the same
        // rule.
        if (getLong("acc", extraData)?.let { it <= 0 } != false) {
            extraData["acc"] = account.accountId
        }

        if (getLong("aid", extraData)?.let { it <= 0 } != false) {
            extraData["aid"] = account.applicationId
        }
        val easyId = metaData.easyId
        // Added only when easyId is non-empty and the event didn't already set "easyid".
        if (easyId?.isNotEmpty() == true && extraData["easyid"] == null) {
            extraData["easyid"] = metaData.easyId
        }

        if (collectNetworkInfo) {
            val extraDataNetworkInfo = HashMap<String, Any?>()

            // Voltage is converted from millivolts to volts, so 4200 gives 4.2. A missing extra
            // gives -1.0, and no battery intent gives null, which is omitted. Temperature below is
            // in tenths of a degree, so 315 gives 31.5.
            extraDataNetworkInfo["device_mbat_volt"] = deviceUtil.batteryStatusIntent()
                ?.let {
                    it.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
                        .toDouble()
                        .let { voltage ->
                            if (voltage == -1.0) {
                                -1.0
                            } else {
                                voltage / 1000L
                            }
                        }
                }

            extraDataNetworkInfo["device_mbat_temp"] = deviceUtil.batteryStatusIntent()
                ?.let {
                    it.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
                        .toDouble()
                        .let { temperature ->
                            if (temperature == -1.0) {
                                -1.0
                            } else {
                                temperature / 10L
                            }
                        }
                }

            extraDataNetworkInfo["device_baseband"] = Build.getRadioVersion()

            // cellularData
            val appContext = cellularUtil.appContext
            var sim1Data: CellularData? = null
            var sim2Data: CellularData? = null
            // Cell data needs both permissions plus either the GPS or the network location
            // provider enabled. Otherwise both SIM entries stay null.
            if (ContextExtensions.hasPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") &&
                ContextExtensions.hasPermission(appContext, "android.permission.READ_PHONE_STATE")
            ) {
                val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ) {
                    // Only registered cells are kept. Slot 0 takes the first one and slot 1 the
                    // last one, so with a single registered cell both slots report that same cell.
                    val registeredCells = cellularUtil.telephonyManager?.allCellInfo?.filter { it.isRegistered }
                    if (cellularUtil.subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(0) != null) {
                        cellularUtil.primaryCellInfo = registeredCells?.firstOrNull()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            cellularUtil.requestCellUpdate(0)
                        }
                        sim1Data = cellularUtil.primaryCellInfo?.let { with(CellularUtil) { it.toCellularData() } }
                    }
                    if (cellularUtil.subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(1) != null) {
                        cellularUtil.secondaryCellInfo = registeredCells?.lastOrNull()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            cellularUtil.requestCellUpdate(1)
                        }
                        sim2Data = cellularUtil.secondaryCellInfo?.let { with(CellularUtil) { it.toCellularData() } }
                    }
                }
            } else {
                cellularUtil.logger.debug(
                    "Cannot collect cell info as app does not have ACCESS_FINE_LOCATION &READ_PHONE_STATE permissions."
                )
            }
            val cellData = listOf(sim1Data, sim2Data)
            // The list always has two elements, so getOrNull only filters out SIMs that have no
            // data.
            cellData.getOrNull(0)?.let { putCellularData(extraDataNetworkInfo, "sim1", it) } // slot 1
            cellData.getOrNull(1)?.let { putCellularData(extraDataNetworkInfo, "sim2", it) } // slot 2

            // wifi
            val wifiData = if (deviceUtil.networkType() == ConnectivityManager.TYPE_WIFI) {
                val wifiInfo = (
                    deviceUtil.context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE) as? WifiManager
                    )?.connectionInfo

                wifiInfo?.let {
                    WifiData().apply {
                        rssi = it.rssi
                        ssid = it.ssid.replace("\"", "")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            standard = it.wifiStandard
                        }
                    }
                }
            } else {
                null
            }

            wifiData?.let {
                extraDataNetworkInfo["wifi_ssid"] = it.ssid
                extraDataNetworkInfo["wifi_rssi"] = it.rssi
                extraDataNetworkInfo["wifi_standard"] = it.standardString
            }
            // Every debug-only field is grouped under the single "mno" key.
            extraData["mno"] = extraDataNetworkInfo
        }

        // Getting device-information from TelephonyManager
        val isNetworkRoaming = deviceUtil.telephonyManager?.isNetworkRoaming
        // Each telephony value is added only when the TelephonyManager exists and returns
        // non-null.
        isNetworkRoaming?.let {
            extraData["isroam"] = it
        }

        // SimCarrierId and SimCarrierIdName are only available from API 28.
        val simCarrierId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) deviceUtil.telephonyManager?.simCarrierId else null
        simCarrierId?.let {
            extraData["simcid"] = it
        }
        val simCarrierIdName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                deviceUtil.telephonyManager?.simCarrierIdName?.toString()
            } else {
                null
            }
        simCarrierIdName?.let {
            extraData["simcn"] = it
        }
        // SIM and network operator names and codes go in separately, and each is skipped when
        // null.
        deviceUtil.telephonyManager?.simOperatorName?.let {
            extraData["simopn"] = it
        }
        deviceUtil.telephonyManager?.simOperator?.let {
            extraData["simop"] = it
        }
        deviceUtil.telephonyManager?.networkOperatorName?.let {
            extraData["netopn"] = it
        }
        deviceUtil.telephonyManager?.networkOperator?.let {
            extraData["netop"] = it
        }
        try {
            // Serialized before the deeplink changes below, so the event payload keeps its own
            // etype, acc and aid.
            val eventPayload = gson.toJson(extraData)
            // Only the primary account's call with a referral model builds it. It is the same map
            // with etype "deeplink" and acc and aid taken from the referral model.
            val deeplinkPayload: String? = if (refModel == null || !preProcess) {
                null
            } else {
                extraData["etype"] = "deeplink"
                extraData["acc"] = refModel.acc
                extraData["aid"] = refModel.aid
                gson.toJson(extraData)
            }
            // Both payloads are queued or sent together under the lock, event first and then
            // deeplink, so a flush can't slip between them.
            synchronized(pendingPayloads) {
                if (isQueueing.get()) {
                    pendingPayloads.add(eventPayload)
                    if (deeplinkPayload != null) {
                        pendingPayloads.add(deeplinkPayload)
                    }
                } else {
                    eventDelivery.send(eventPayload)
                    if (deeplinkPayload != null) {
                        eventDelivery.send(deeplinkPayload)
                    }
                }
            }
            // True means the payloads were queued or handed to send. It says nothing about
            // delivery.
            trackSuccess = true
        } catch (e: Exception) {
            AnalyticsManager.errorCallback?.invoke(
                AnalyticsException(
                    "The ${event.name} event is discarded due to unexpected payload creation issue.",
                    e
                )
            )
            logger.errorException(e, "The ${event.name} event is discarded due to unexpected payload creation issue.")
        }
        return trackSuccess
    }
}
