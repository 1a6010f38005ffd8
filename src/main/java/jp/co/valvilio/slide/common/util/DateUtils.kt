package jp.co.valvilio.slide.common.util

import java.util.Calendar
import java.util.Date

fun Date.isToday() = DateUtils.beginningOfToday == DateUtils.beginningOfDay(this)

/**
 * True only for times within the last hour that also fall on today. At 00:30, 23:45 yesterday
 * gives false.
 */
fun Date.isRecent(): Boolean {
    val calendar = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, -1)
    }

    return if (this.before(calendar.time)) {
        return false
    } else this.isToday()
}
