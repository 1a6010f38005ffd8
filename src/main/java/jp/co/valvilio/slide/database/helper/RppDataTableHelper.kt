/*
 * Supplies a shared instance that the cleanup task locks on, and the one-day age cutoff in
 * milliseconds (86,400,000).
 */
package jp.co.valvilio.slide.database.helper

import java.util.concurrent.TimeUnit

class RppDataTableHelper {
    companion object {
        val TAG: String = RppDataTableHelper::class.java.simpleName
        val instance: RppDataTableHelper = RppDataTableHelper()
        @JvmField
        val dayInMillis = TimeUnit.DAYS.toMillis(1)
    }
}
