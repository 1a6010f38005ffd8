/*
 * Declares suspending read and write access to the last KPI send time, which is null when none has
 * been recorded.
 */
package co.jp.valvilio.slide.analytics.generic.data.prefs

import kotlinx.datetime.LocalDateTime

interface GenericTrackingPreferences {
  suspend fun getKpiLastSentTime(): LocalDateTime?

  suspend fun setKpiLastSentTime(lastSentTime: LocalDateTime)
}
