/*
 * Fills the placeholders in a tracking URL and sends it with GET through the shared event-tracker
 * base. Apart from the configured names, the HTTP method and the missing body, the URL handling is
 * the same as in the beacon tracker.
 */
package jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.tracking

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase

internal class GlossomAdsRTBTrackingTracker : GlossomAdsEventTrackerBase(
    trackerType = TrackerType.TRACKING,
    version = TRACKER_VERSION,
    headerField = EVENT_HEADER_FIELD,
    pref = PREF_NAME,
    maxBackoffMin = MAX_BACKOFF_MIN,
    maxRetries = MAX_RETRIES,
    connectionTimeout = CONNECTION_TIMEOUT,
    method = GlossomAdsLoader.HttpMethod.GET
) {
    companion object {
        private const val TRACKER_VERSION = "GlossomAdsLibrary_Tracking"
        private const val EVENT_HEADER_FIELD = "tracking"
        private const val PREF_NAME = "glossomAdsLibraryTracking"
        private const val MAX_BACKOFF_MIN = 10
        private const val MAX_RETRIES = 2
        private const val CONNECTION_TIMEOUT = 4
    }

    /**
     * uniqueId defaults to null, so callers may leave it out.
     */
    fun sendEvent(
        url: String?,
        uniqueId: String? = null
    ) {
        // A null, empty or whitespace-only URL is dropped silently, so it never reaches the base
        // tracker or its listeners.
        if (url.isNullOrBlank()) {
            return
        }

        // Every occurrence of a placeholder gets the same value. The cache-buster is eight digits
        // with leading zeros (4217 gives 00004217). A timestamp offset of -0500 becomes -05:00.
        // The limit flag is 1 only when idfa_limit is stored as true.
        val customUrl = url
            .replace("[CACHEBUSTING]", (0..99999999).random().toString().padStart(8, '0'))
            .replace("[TIMESTAMP]",
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                    .also { it.timeZone = TimeZone.getDefault() }
                    .format(Date())
                    .replace(Regex("(\\+|-)(\\d{2})(\\d{2})$"), "$1$2:$3"))
            .replace("[LIMITADTRACKING]",
                GlossomAdsPreferencesUtil.getSharedPreferences(AdfurikunSdk.appContext, "GlossomAdsLibrary")
                    ?.getBoolean("idfa_limit", false)
                    ?.run { if (equals(false)) "0" else "1" } ?: "0")

        // paramString is null because a tracking request sent with GET carries no body.
        sendEvent(action = customUrl, paramString = null, uniqueId = uniqueId)
    }
}
