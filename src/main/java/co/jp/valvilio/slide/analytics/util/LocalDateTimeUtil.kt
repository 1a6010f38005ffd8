/*
 * Gives the current wall-clock date and time in the Asia/Tokyo zone, read fresh from the system
 * clock on every access of now.
 */
package co.jp.valvilio.slide.analytics.util

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal object LocalDateTimeUtil {
    /**
     * Timezone of JP
     */
    private val tokyoZone = TimeZone.of("Asia/Tokyo")

    /**
     * Now in Japan time.
     * */
    val now: LocalDateTime
        get() = Clock.System.now().toLocalDateTime(tokyoZone)
}
