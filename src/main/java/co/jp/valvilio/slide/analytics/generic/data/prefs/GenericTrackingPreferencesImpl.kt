/*
 * Stores the last KPI send time as text in a Preferences DataStore reached through the injected
 * context. The setter writes the LocalDateTime's toString form under one string key, and the
 * getter reads the first snapshot of that key and parses it back, so both sides must keep the same
 * format. No time zone is saved with the value.
 */
package co.jp.valvilio.slide.analytics.generic.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import co.jp.valvilio.slide.analytics.util.LocalDateTimeUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

class GenericTrackingPreferencesImpl @Inject constructor(
  private val appContext: Context
) : GenericTrackingPreferences {

  private val Context.genericTrackingDatastore: DataStore<Preferences> by
    preferencesDataStore(name = "generic_tracking_preferences")

  companion object {
    // Both methods use this single key, so each write overwrites the previously stored time.
    private val lastSentTimeKey = stringPreferencesKey("kpi_last_sent_time")
  }

  /**
   * A missing key gives null; a parsed value is returned as the stored local date-time.
   */
  override suspend fun getKpiLastSentTime(): LocalDateTime? {
    // A stored value that cannot be parsed is treated as absent
    return appContext.genericTrackingDatastore.data
      .map { preferences -> preferences[lastSentTimeKey] }
      .first()
      ?.runCatching { LocalDateTime.parse(this) }
      ?.getOrNull()
  }

  override suspend fun setKpiLastSentTime(lastSentTime: LocalDateTime) {
    // edit suspends until the change is committed, so a later get call returns the new value.
    appContext.genericTrackingDatastore.edit { preferences ->
      preferences[lastSentTimeKey] = lastSentTime.toString()
    }
  }
}
