/*
 * Records when each of three local ad tables was last cleaned, in a private preference file. The
 * times are stored as formatted strings rather than epoch numbers. Two tables are stamped per day
 * and one per hour, all in Asia/Tokyo time, so a caller can compare a stored string with the
 * current formatted period to decide whether cleaning is due.
 */
package jp.co.valvilio.slide.common

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Preference storing various app states for easy access.
 */
class DbPref constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        PREF_NAME_DATABASE, Context.MODE_PRIVATE
    )

    // SLIDE AD
    fun setSlideAdLocalTableCleanedToday() {
        val today = Date()
        val todayStr = formatDay(today.time)
        // commit blocks until the write finishes, and the stored value uses the dayPattern format
        // from the companion.
        prefs.edit().putString(
            SLIDE_AD_LOCAL_LAST_CLEANING_TIMESTAMP, todayStr
        ).commit()
    }

    /**
     * When nothing was stored, this returns the epoch day in the same pattern, so a table that was
     * never cleaned reads as the oldest possible day.
     */
    fun getSlideAdLocalTableLastCleaningTimestamp(): String = prefs.getString(
        SLIDE_AD_LOCAL_LAST_CLEANING_TIMESTAMP, "1970/01/01"
    ) ?: "1970/01/01"

    fun setSlideAdLocalFillerTableCleanedToday() {
        val today = Date()
        val todayStr = formatDay(today.time)
        prefs.edit().putString(
            SLIDE_AD_LOCAL_FILLER_LAST_CLEANING_TIMESTAMP, todayStr
        ).commit()
    }

    fun getSlideAdLocalFillerTableLastCleaningTimestamp(): String = prefs.getString(
        SLIDE_AD_LOCAL_FILLER_LAST_CLEANING_TIMESTAMP, "1970/01/01"
    ) ?: "1970/01/01"

    fun setSlideAdLocalEngageTableCleanedThisHour() {
        val now = Date()
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. The
        // hour pattern adds a literal T and the 24-hour hour to the day format.
        val nowStr = SimpleDateFormat(hourPattern).run {
            timeZone = tokyoTimeZone
            format(now)
        }
        prefs.edit().putString(
            SLIDE_AD_LOCAL_ENGAGE_LAST_CLEANING_TIMESTAMP, nowStr
        ).commit()
    }

    /**
     * The default also carries the hour suffix, so it has the same shape as stored hourly stamps.
     */
    fun getSlideAdLocalEngageTableLastCleaningTimestamp(): String = prefs.getString(
        SLIDE_AD_LOCAL_ENGAGE_LAST_CLEANING_TIMESTAMP, "1970/01/01T00"
    ) ?: "1970/01/01T00"

    companion object {
        // @formatter:off
        private val dayPattern = "yyyy/MM/dd"
        private val hourPattern = "yyyy/MM/dd'T'HH"
        /**
         * Both patterns use this zone, so day and hour boundaries follow Tokyo time whatever the
         * device's zone is.
         */
        private val tokyoTimeZone = TimeZone.getTimeZone("Asia/Tokyo")

        private fun formatDay(ts: Long) =
                SimpleDateFormat(dayPattern).run {
                    timeZone = tokyoTimeZone
                    format(Date(ts))
                }
        // @formatter:on

        private const val PREF_NAME_DATABASE = "jp.co.valvilio.slide.app_state.db"
        private const val SLIDE_AD_LOCAL_LAST_CLEANING_TIMESTAMP =
            "slideAdLocalLastCleaningTimestamp"
        private const val SLIDE_AD_LOCAL_FILLER_LAST_CLEANING_TIMESTAMP =
            "slideAdLocalFillerLastCleaningTimestamp"
        private const val SLIDE_AD_LOCAL_ENGAGE_LAST_CLEANING_TIMESTAMP =
            "slideAdLocalEngageLastCleaningTimestamp"
    }
}
