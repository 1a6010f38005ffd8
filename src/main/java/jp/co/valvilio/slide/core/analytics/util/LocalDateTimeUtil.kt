/*
 * Gives the current date and time in the Asia/Tokyo zone, read fresh from the system clock on
 * every access.
 */
package jp.co.valvilio.slide.core.analytics.util

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal object LocalDateTimeUtil {
    val timeZone = TimeZone.of("Asia/Tokyo")

    val now: LocalDateTime
        get() =
            Clock.System.now().toLocalDateTime(timeZone)
}
