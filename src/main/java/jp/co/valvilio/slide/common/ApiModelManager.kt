package jp.co.valvilio.slide.common

import java.util.Calendar
import java.util.Date

/**
 * How long a stored model stays fresh: [amount] units of the [java.util.Calendar] field
 * [calendarField], e.g. `ApiCappingTime(Calendar.MINUTE, 15)` (12, 15) or one hour (11, 1).
 * An amount of 0 means the stored model is always refreshed.
 */
data class ApiCappingTime(val calendarField: Int, val amount: Int) {

    /** True when [since] plus this capping time is not after [now]. */
    fun isExpired(since: Date, now: Date = Date()): Boolean {
        val end = Calendar.getInstance().apply {
            time = since
            add(calendarField, amount)
        }.time
        return !now.before(end)
    }
}

/**
 * The parts of a model that is cached locally and refreshed from the server once its capping
 * time has passed.
 */
interface ApiModelCallback<T> {
    /** How long [model] stays fresh. */
    fun getCappingTime(model: T): ApiCappingTime

    /** When [model] was stored; null counts as stale. */
    fun getModelDate(model: T): Date?

    fun getModelFromDb(): T?

    fun getModelFromServer(): T?
}

/**
 * Returns the stored model while it is fresh, else the server's (or the stored one when the
 * server gives none).
 */
object ApiModelManager {

    @JvmStatic
    fun <T> getModel(callback: ApiModelCallback<T>): T? {
        val stored = callback.getModelFromDb()
        if (stored != null) {
            val date = callback.getModelDate(stored)
            if (date != null && !callback.getCappingTime(stored).isExpired(date)) {
                return stored
            }
        }
        return callback.getModelFromServer() ?: stored
    }
}
