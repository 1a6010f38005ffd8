package jp.co.valvilio.slide.feature.search.common

import java.time.DateTimeException
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toLocalDateTime

internal fun Instant.toTokyoLocalDateTime(): LocalDateTime {
    // A fixed zone keeps results independent of the device time zone.
    return this.toLocalDateTime(TimeZone.of("Asia/Tokyo"))
}

/**
 * The getter reads the clock on every access.
 */
internal val NOW get() = Clock.System.now().toTokyoLocalDateTime()

// Relies on toInstant for Asia/Tokyo time zone
fun minutesBetween(localDateTime1: LocalDateTime, localDateTime2: LocalDateTime): Int {
    val instant1 = localDateTime1.toInstant(TimeZone.of("Asia/Tokyo"))
    val instant2 = localDateTime2.toInstant(TimeZone.of("Asia/Tokyo"))
    // Order of the arguments does not matter; seconds are divided down, so 10:00:00 and 10:01:59
    // give 1.
    val durationMillis = abs(instant1.epochSeconds - instant2.epochSeconds)
    return (durationMillis / 60).toInt()
}

/**
 * Returns the receiving date-time moved back by [minute] minutes, computed in the Asia/Tokyo
 * time zone.
 *
 * If the computation overflows the epoch second or nanosecond range, returns
 * Instant.DISTANT_FUTURE for a positive shift and Instant.DISTANT_PAST otherwise.
 */
internal fun LocalDateTime.plusMinutes(minute: Int): LocalDateTime {
    // Relies on toInstant for Asia/Tokyo time zone
    val thisInstant = this.toInstant(TimeZone.of("Asia/Tokyo"))
    val biDuration = -minute.minutes
    val durationSeconds = biDuration.inWholeSeconds
    // Always zero for a whole number of minutes.
    val durationNanos = biDuration.toComponents { _, nanoseconds -> nanoseconds }
    val resultInstant = try {
        val nativeInstant = thisInstant.toJavaInstant()
        nativeInstant.plusSeconds(durationSeconds).plusNanos(durationNanos.toLong()).
            toKotlinInstant()
    } catch (ex: Exception) {
        // Only overflow is mapped to a bound; any other exception is rethrown.
        when (ex) {
            is ArithmeticException, is DateTimeException -> {
                if (biDuration.isPositive()) Instant.DISTANT_FUTURE
                else Instant.DISTANT_PAST
            }
            else -> throw ex
        }
    }
    return resultInstant.toTokyoLocalDateTime()
}
