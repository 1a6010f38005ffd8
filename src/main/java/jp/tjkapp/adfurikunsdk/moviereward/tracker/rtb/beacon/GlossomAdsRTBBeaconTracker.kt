/*
 * Builds the final beacon URL by filling in three placeholders, then posts it with the given body
 * through the shared event-tracker base, which is set up here for beacon traffic using POST.
 */
package jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.beacon

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase

internal class GlossomAdsRTBBeaconTracker: GlossomAdsEventTrackerBase (
    trackerType = TrackerType.BEACON,
    version = TRACKER_VERSION,
    headerField = EVENT_HEADER_FIELD,
    pref = PREF_NAME,
    maxBackoffMin = MAX_BACKOFF_MIN,
    maxRetries = MAX_RETRIES,
    connectionTimeout = CONNECTION_TIMEOUT,
    method = GlossomAdsLoader.HttpMethod.POST
) {
    /**
     * These settings go to the base constructor. Only the name strings differ from the tracking
     * tracker; the numeric limits are the same.
     */
    companion object {
        private const val TRACKER_VERSION = "GlossomAdsLibrary_Beacon"
        private const val EVENT_HEADER_FIELD = "beacon"
        private const val PREF_NAME = "glossomAdsLibraryBeacon"
        private const val MAX_BACKOFF_MIN = 10
        private const val MAX_RETRIES = 2
        private const val CONNECTION_TIMEOUT = 4
    }

    fun sendEvent(url: String, uniqueId: String, body: String) {
        // Kotlin's replace fills every occurrence of a placeholder with the same value.
        // [CACHEBUSTING] is a random number from 0 to 99999999, padded to eight digits, so 4217
        // becomes 00004217. [TIMESTAMP] uses Locale.US to get ASCII digits, and its regex turns a
        // trailing offset such as +0900 into +09:00. [LIMITADTRACKING] is 1 only when the stored
        // idfa_limit flag is true; it is 0 when the flag is false or the preferences are
        // unavailable.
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

        // This base overload takes the body before the unique id, which is the reverse of this
        // method's own parameter order.
        sendEvent(customUrl, body, uniqueId, 0)
    }
}
