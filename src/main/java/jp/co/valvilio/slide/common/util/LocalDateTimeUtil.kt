/*
 * Gives the current Tokyo wall-clock date and time, read fresh from the system clock whenever now
 * is read.
 */
package jp.co.valvilio.slide.common.util

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object LocalDateTimeUtil {

    val tokyoTimeZone = TimeZone.of("Asia/Tokyo")

    val now: LocalDateTime
        get() = Clock.System.now().toLocalDateTime(tokyoTimeZone)
}
