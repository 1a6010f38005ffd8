package jp.co.valvilio.slide.common.util

import java.util.Calendar
import java.util.Date

fun Date.isToday() = DateUtils.getBeginningOfToday() == DateUtils.getBeginningOfDay(this)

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

/**
 * Day and week boundaries (local time zone, midnight) as [Date]s, so that two times on the same
 * day give equal dates.
 */
object DateUtils {

    @JvmStatic
    fun getBeginningOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic
    fun getBeginningOfToday(): Date = getBeginningOfDay(Date())

    @JvmStatic
    fun getBeginningOfTomorrow(): Date = Calendar.getInstance().apply {
        time = getBeginningOfToday()
        add(Calendar.DAY_OF_YEAR, 1)
    }.time

    /** Midnight of the first day of the current week (the locale's first day of the week). */
    @JvmStatic
    fun getBeginningOfTheWeek(): Date = Calendar.getInstance().apply {
        time = getBeginningOfToday()
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        if (time.after(getBeginningOfToday())) add(Calendar.WEEK_OF_YEAR, -1)
    }.time
}
