/*
 * Records when three local ad tables were last cleaned, each as a Tokyo-time string in a private
 * SharedPreferences file. Each getter returns the stored string, or an epoch default if nothing is
 * stored. Each setter overwrites that string with the current time. The two plain tables are
 * tracked to the day through formatDate, and the engage table is tracked to the hour through
 * HOUR_PATTERN.
 */
package jp.co.valvilio.slide.common.prefs

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DbPref(context: Context) {
    private val prefs: SharedPreferences

    companion object {
        internal val TIME_ZONE_TOKYO = TimeZone.getTimeZone("Asia/Tokyo")
        private val DATE_PATTERN = "yyyy/MM/dd"
        internal val HOUR_PATTERN = "yyyy/MM/dd'T'HH"
        /**
         * Uses the Tokyo zone, so the day boundary does not follow the device zone; for example 0
         * millis gives "1970/01/01", since epoch midnight UTC is 09:00 in Tokyo.
         */
        internal fun formatDate(timeMillis: Long): String {
            val sdf = SimpleDateFormat(DATE_PATTERN)
            sdf.timeZone = TIME_ZONE_TOKYO
            return sdf.format(Date(timeMillis))
        }
    }

    init {
        prefs = context.getSharedPreferences(
            "jp.co.valvilio.slide.app_state.db", Context.MODE_PRIVATE
        )
    }

    /**
     * getString already returns the default when the key is absent, and the elvis operator also
     * covers a null stored value.
     */
    val slideAdLocalTableLastCleaningTimestamp: String
        get() = prefs.getString("slideAdLocalLastCleaningTimestamp", "1970/01/01")
            ?: "1970/01/01"

    val slideAdLocalFillerTableLastCleaningTimestamp: String
        get() = prefs.getString("slideAdLocalFillerLastCleaningTimestamp", "1970/01/01")
            ?: "1970/01/01"

    /**
     * The default carries the "T00" hour suffix, so it has the same shape as strings written with
     * HOUR_PATTERN.
     */
    val slideAdLocalEngageTableLastCleaningTimestamp: String
        get() = prefs.getString("slideAdLocalEngageLastCleaningTimestamp", "1970/01/01T00")
            ?: "1970/01/01T00"

    fun setSlideAdLocalTableCleanedToday() {
        val dateStr = formatDate(Date().time)
        // commit writes synchronously, so the new date is stored before this method returns.
        prefs.edit().putString("slideAdLocalLastCleaningTimestamp", dateStr).commit()
    }

    fun setSlideAdLocalFillerTableCleanedToday() {
        val dateStr = formatDate(Date().time)
        prefs.edit().putString("slideAdLocalFillerLastCleaningTimestamp", dateStr)
            .commit()
    }

    fun setSlideAdLocalEngageTableCleanedThisHour() {
        val time = System.currentTimeMillis()
        val sdf = SimpleDateFormat(HOUR_PATTERN)
        sdf.timeZone = TIME_ZONE_TOKYO
        // The quoted 'T' is a literal, so 15:30 Tokyo time yields the date followed by "T15".
        val dateStr = sdf.format(Date(time))
        prefs.edit().putString("slideAdLocalEngageLastCleaningTimestamp", dateStr)
            .commit()
    }
}
