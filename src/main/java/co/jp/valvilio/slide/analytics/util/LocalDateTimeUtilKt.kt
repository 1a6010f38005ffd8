package co.jp.valvilio.slide.analytics.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Convert LocalDateTime to epoch seconds depending on a specific timezone.
 * @return Epoch seconds.
 * */
fun LocalDateTime.toEpochSeconds(): Long = this.toInstant(TimeZone.of("Asia/Tokyo")).epochSeconds
