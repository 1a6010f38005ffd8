/*
 * Contract for suspending reads and writes of a stored last-sent date-time, which may be absent.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.prefs

import kotlinx.datetime.LocalDateTime

interface GenericTrackingPreferences {
    suspend fun getKpiLastSentTime(): LocalDateTime?
    suspend fun setKpiLastSentTime(time: LocalDateTime)
}
