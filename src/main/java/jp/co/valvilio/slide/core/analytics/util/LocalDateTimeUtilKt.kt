/*
 * Converts a local date-time, read in the Asia/Tokyo zone, into Unix epoch seconds.
 */
package jp.co.valvilio.slide.core.analytics.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

internal fun LocalDateTime.toTokyoEpochSeconds(): Long {
    val tokyoTimeZone = TimeZone.of("Asia/Tokyo")
    return toInstant(tokyoTimeZone).epochSeconds
}
