/*
 * Converts GeofenceResponse to and from a JSON object whose required "geofences" key holds an
 * array of GeofenceModel objects. The list adapter comes from Moshi for the parameterized type
 * List<GeofenceModel>, so each element goes through whatever adapter Moshi supplies for
 * GeofenceModel.
 */
package com.valvilio.geosdk.data

import com.valvilio.geosdk.storage.GeofenceModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GeofenceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeofenceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geofences")

  /**
   * Types.newParameterizedType keeps the element type, which a raw List class would lose.
   */
  private val geofencesAdapter: JsonAdapter<List<GeofenceModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GeofenceModel::class.java),
      emptySet(), "geofences")

  public override fun fromJson(reader: JsonReader): GeofenceResponse {
    var geofences: List<GeofenceModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and yields an empty list, and only null or absence throws.
          geofences = geofencesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geofences",
              "geofences", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeofenceResponse(
        geofences = geofences ?: throw Util.missingProperty("geofences", "geofences", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeofenceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geofences")
    geofencesAdapter.toJson(writer, value_.geofences)
    writer.endObject()
  }

  /**
   * Capacity 38 is 21 prefix characters, 16 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GeofenceResponse").append(')')
    }
}
