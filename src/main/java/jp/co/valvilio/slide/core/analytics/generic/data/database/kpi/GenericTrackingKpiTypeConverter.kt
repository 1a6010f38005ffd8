/*
 * Converts GenericTrackingKpi to and from JSON with one Gson instance per converter; the DAO uses
 * it to write and read the TEXT column.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.database.kpi

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

class GenericTrackingKpiTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun toGenericTrackingKpi(json: String?): GenericTrackingKpi {
        val type = object : TypeToken<GenericTrackingKpi>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun convertToJson(genericTrackingKpi: GenericTrackingKpi?): String? {
        // A null KPI gives null rather than the string "null" that Gson would produce.
        return genericTrackingKpi?.let { gson.toJson(it) }
    }
}
