/*
 * Sends SDK install events to an analytics backend. The constructor builds the delivery backend
 * over a SQL event database, a 10-thread pool and the given HTTP client with no scheduling delay,
 * and captures the static SDK and app info once. track() accepts only the "_rem_install" event: it
 * fills a map with that static info plus fixed account fields, serializes it with Gson and hands
 * it to the backend. updateEndpoint() replaces the backend when the endpoint changes and keeps the
 * previous scheduling strategy.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.os.Build
import com.google.gson.GsonBuilder
import com.valvilio.tech.mobile.analytics.utils.PreferencesUtil
import com.valvilio.tech.mobile.analytics.rat.JsonObjectSerializer
import org.json.JSONObject
import java.util.concurrent.Executors

internal class SdkTracker(
    context: Context,
    client: RatHttpClient,
    url: String
) : InternalTracker() {

    private var eventDelivery: EventDelivery
    private val staticInfo: SdkStaticInfo
    private var endpoint: String

    /**
     * JSONObject values get a dedicated serializer. HTML escaping is off, so characters such as <
     * or = stay literal in the payload.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(JSONObject::class.java, JsonObjectSerializer())
        .disableHtmlEscaping()
        .create()

    companion object {
        private const val DATABASE_NAME = "database_analytics_sdk"
        private const val MAX_THREADS = 10
        private const val SDK_VERSION_AND_PROD_KEY = "9.2.1"
        private const val ACCOUNT_ID = 477L
        private const val INSTANCE_ID = 1L
    }

    init {
        // Initialize the EventDelivery with the given dependencies.
        eventDelivery = RatBackend.create(
                SqlEventDatabase.create(context, DATABASE_NAME),
                Executors.newFixedThreadPool(MAX_THREADS),
                client,
                null,
                context
        )
        staticInfo = SdkStaticInfo(
                RealStaticInfoUtil.getSdkInfo(context),
                StaticInfoUtil.getAppInfo(),
                context.packageName
        )
        this.endpoint = url

        (eventDelivery as RatBackend).schedulingStrategy = RealSchedulingStrategy.NO_DELAY
    }

    override fun track(event: Event, metaData: MetaData): Boolean {
        val map = HashMap<String, Any>()
        // Any other event name returns false before anything is built or sent.
        when (event.name) {
            "_rem_install" -> {
                map["etype"] = "_rem_internal_install"
                map["cp"] = hashMapOf("app_info" to staticInfo.appInfo)
            }
            else -> return false
        }

        map["rsdks"] = staticInfo.sdkInfo
        map["app_ver"] = metaData.currentVersion
        map["mos"] = "Android ${Build.VERSION.RELEASE}"
        // Integer division drops the last three digits, e.g. 1234567 becomes 1234.
        map["ts1"] = event.time / 1000
        map["app_name"] = staticInfo.packageName
        map["ver"] = SDK_VERSION_AND_PROD_KEY
        map["acc"] = ACCOUNT_ID
        map["aid"] = INSTANCE_ID

        eventDelivery.send(gson.toJson(map))
        return true
    }

    /**
     * This method is used to rebuild the endpoint for RatBackend
     */
    override fun updateEndpoint(context: Context, url: String) {
        var newEndpoint = url
        // An empty url falls back to the endpoint stored under the package-scoped key, which
        // SdkTrackerFactory writes when it creates the tracker.
        if (newEndpoint.isEmpty()) {
            val preferenceKey = context.packageName + ".sdk.endpoint"
            newEndpoint = PreferencesUtil.getString2(context, preferenceKey, "default_endpoint", "").toString()
        }
        // If the new endpoint differs from the current one -> rebuild the backend
        if (this.endpoint != newEndpoint) {
            this.endpoint = newEndpoint
            // The old backend stops scheduling before it is replaced. Its strategy is read first
            // so that the new backend keeps it.
            eventDelivery.stopScheduling()
            val schedulingStrategy: SchedulingStrategy =
                (eventDelivery as RatBackend).schedulingStrategy
            eventDelivery = RatBackend.create(
                    SqlEventDatabase.create(context, DATABASE_NAME),
                    Executors.newFixedThreadPool(MAX_THREADS),
                    RatHttpClient.create(newEndpoint, false, -1),
                    schedulingStrategy,
                    context
            )
        }
    }
}
