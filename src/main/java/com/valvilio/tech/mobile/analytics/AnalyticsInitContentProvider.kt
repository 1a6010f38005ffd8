package com.valvilio.tech.mobile.analytics

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.valvilio.tech.mobile.analytics.utils.AppInfo

/**
 * Initializes the SDK when the content provider is created, before the application's
 * [Application.onCreate]. This also sets whether to enable/disable AnalyticsManager logging,
 * sets up the optional functionalities such as Location and RAT cookies, and initializes the
 * device identifier.
 */
class AnalyticsInitContentProvider : ContentProvider() {
    private val logger = AnalyticsLogger()
    /**
     * When set, AnalyticsManager.init is skipped, and the setters below run only if an instance
     * already exists.
     */
    private var isNullTest = false // usage is internal-only

    /**
     * Runs when the provider is created, which is before Application.onCreate.
     */
    override fun onCreate(): Boolean {
        val context = context
        if (context == null) {
            logger.warn("Could not initialize: no app context found!")
            return false
        }

        // AppInfo requires the current application version to identify whether the app is new or not.
        AppInfo.init(context)

        // Sets the context for use by ManifestConfig
        val config = AppAnalyticsManifestConfig(context)
        val metaData = config.metaData

        // Applies config to the SDK
        AnalyticsLogger.isDebug = metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
        // This logger was built before isDebug changed, so it is updated directly.
        logger.debug = (metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false))

        //Device Identifier persistence
        DeviceIdentifierHolder.initialize(context)

        // Disables events set in resources
        val eventListId = context.resources.getIdentifier(
            "RATDisabledEventsList", "array", context.packageName
        )
        // getIdentifier returns 0 when the app defines no such array; in that case no events are
        // disabled.
        if (eventListId != 0) {
            val resource = context.resources.getStringArray(eventListId)
            RealAnalyticsManager.setDisabledEventList(resource.toList())
        }
        if (!isNullTest) {
            // The SDK's own test package name switches the manager into test mode.
            AnalyticsManager.init(context, context.packageName == "com.valvilio.tech.mobile.analytics.rat.test")
            logger.debug("Initialized")
        }
        // Each setter is skipped when there is no instance. Location and global cookies default to
        // on, and web tracking defaults to off.
        AnalyticsManager.instance()?.setLocationEnabled(
            metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableLocation", true)
        )

        // For details about SetRatCookiesGlobally see [AnalyticsManager.setRatCookiesGlobally].
        AnalyticsManager.instance()?.setRatCookiesGlobally(
            metaData.getBoolean("com.valvilio.tech.mobile.analytics.SetRatCookiesGlobally", true)
        )
        AnalyticsManager.instance()?.setWebTrackingEnabled(
            metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableWebTracking", false)
        )

        // Controls whether app user-agent is set to WebView instances, enabled by default.
        AnalyticsManager.instance()?.setWebViewAppUserAgentEnabled(
            metaData.getBoolean("com.valvilio.tech.mobile.analytics.SetWebViewAppUserAgentEnabled", true)
        )
        return false
    }

    internal fun setForNullTest(isTest: Boolean) {
        isNullTest = isTest
    }

    /**
     * The provider exists only for its onCreate, so every data operation is a no-op.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    /**
     * Reads the SDK configuration from the app's manifest meta-data.
     *
     * @param context App context.
     */
    class AppAnalyticsManifestConfig(context: Context) {
        val metaData = Util.getApplicationInfo(context).metaData
    }
}
