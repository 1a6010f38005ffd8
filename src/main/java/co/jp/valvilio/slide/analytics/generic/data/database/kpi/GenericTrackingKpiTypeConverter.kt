/*
 * Converts a GenericTrackingKpi to and from JSON text with one Gson instance, passing null through
 * unchanged in both directions. The gson field is exposed with @JvmField, so the DAO
 * implementation reads it directly instead of calling these methods.
 */
package co.jp.valvilio.slide.analytics.generic.data.database.kpi

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

class GenericTrackingKpiTypeConverter {
  @JvmField
  val gson = Gson()

  @TypeConverter
  fun fromGenericTrackingKpi(genericTrackingKpi: GenericTrackingKpi?): String? {
    return genericTrackingKpi?.let {
      gson.toJson(it)
    }
  }

  @TypeConverter
  fun toGenericTrackingKpi(text: String?): GenericTrackingKpi? {
    return text?.let {
      val type = object : TypeToken<GenericTrackingKpi>() {}.type
      gson.fromJson<GenericTrackingKpi>(it, type)
    }
  }
}
