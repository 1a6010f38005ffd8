@file:JvmName("GeoTimeKt")

package com.valvilio.tech.mobile.analytics.geo.data

import java.util.Calendar
import java.util.Date

/** The hour and minute of this date in the default time zone. */
internal fun Date.toGeoTime(): GeoTime = Calendar.getInstance().let {
    it.time = this
    GeoTime(it.get(Calendar.HOUR_OF_DAY).toUInt(), it.get(Calendar.MINUTE).toUInt())
}

/** Minutes from [from] to [to] on the same day; negative when [to] is earlier. */
internal fun timeRangeMinutes(from: GeoTime, to: GeoTime): Long =
    (to.hrs.toLong() * 60 + to.min.toLong()) - (from.hrs.toLong() * 60 + from.min.toLong())
