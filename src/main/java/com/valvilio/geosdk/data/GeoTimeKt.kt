/*
 * Helpers that turn a Date into an hour-and-minute GeoTime and measure the signed minutes between
 * two GeoTimes. Both build their formatters through createFormat and log and return a fallback on
 * any exception instead of throwing.
 */
@file:JvmName("GeoTimeKt")

package com.valvilio.geosdk.data

import com.valvilio.geosdk.Configuration

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * If building the format with the default locale throws a NullPointerException, it falls back to
 * Locale.US. Other exceptions propagate to the caller.
 */
private fun createFormat(pattern: String): SimpleDateFormat {
    return try { SimpleDateFormat(pattern, Locale.getDefault()) } catch (npe: NullPointerException) {
        SimpleDateFormat(pattern, Locale.US)
    }
}

/**
 * Any failure in formatting or parsing yields Configuration.DEFAULT_START_TIME.
 */
internal fun toGeoTime(date: Date): GeoTime {
    return try {
        val hoursFormatter = createFormat("HH")
        val minutesFormatter = createFormat("mm")
        val hours = hoursFormatter.format(date).toUInt()
        val minutes = minutesFormatter.format(date).toUInt()
        GeoTime(hours, minutes)
    } catch (e: Exception) {
        Timber.e(e, "An error occurred when getting the GeoTime.")
        Configuration.DEFAULT_START_TIME
    }
}

internal fun minutesBetween(from: GeoTime, to: GeoTime): Long {
    return try {
        val simpleDateFormat = createFormat("HH:mm")
        // Both times parse against the same reference day, so the difference covers only the clock
        // part. From 9:30 to 8:00 gives -90. Any failure returns 0.
        val fromTime = simpleDateFormat.parse("${from.hrs}:${from.min}")
        val toTime = simpleDateFormat.parse("${to.hrs}:${to.min}")
        val diff = toTime.time - fromTime.time
        diff / (1000 * 60) // minutes
    } catch (e: Exception) {
        Timber.e(e, "An error occurred when getting the time range.")
        0L
    }
}
