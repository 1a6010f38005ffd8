/*
 * Persists one last-sent date-time as text under a single key in a Preferences DataStore. Writing
 * stores the value's toString form. Reading takes one snapshot, parses it back, and yields null
 * when the key is missing or the text fails to parse. No time-zone conversion happens here.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import jp.co.valvilio.slide.core.analytics.util.LocalDateTimeUtil
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

class GenericTrackingPreferencesImpl @Inject constructor(private val appContext: Context): GenericTrackingPreferences {
    companion object {
        private val lastSentTimeKey = stringPreferencesKey("kpi_last_sent_time")
    }

    /**
     * Extension delegate that opens the DataStore file named generic_tracking_preferences through
     * the application context.
     */
    private val Context.genericTrackingDatastore by preferencesDataStore(name = "generic_tracking_preferences")

    override suspend fun getKpiLastSentTime(): LocalDateTime? {
        // A missing key maps to null, and firstOrNull also gives null if the flow emits nothing.
        return appContext.genericTrackingDatastore.data.map { it[lastSentTimeKey] }
            .firstOrNull()?.let { isoString ->
                // Unparseable stored values are treated as absent
                try {
                    // Stored as the local date-time text of LocalDateTimeUtil's zone, so it parses as is.
                    LocalDateTime.parse(isoString)
                } catch (e: Throwable) {
                    null
                }
            }
    }

    override suspend fun setKpiLastSentTime(time: LocalDateTime) {
        // The ISO-style text from toString is the form LocalDateTime.parse reads back in
        // getKpiLastSentTime.
        val timeString = time.toString()
        appContext.genericTrackingDatastore.edit {
            it[lastSentTimeKey] = timeString
        }
    }
}
