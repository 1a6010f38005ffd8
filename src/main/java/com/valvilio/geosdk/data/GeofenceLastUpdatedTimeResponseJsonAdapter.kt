/*
 * Converts GeofenceLastUpdatedTimeResponse to and from a JSON object with one required string
 * field, lastUpdateTime, using Moshi's String adapter for the value. fromJson reads the names
 * between beginObject and endObject, and toJson writes the same single field back.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeofenceLastUpdatedTimeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeofenceLastUpdatedTimeResponse>() {
  /**
   * Options encodes the known names once, so selectName returns 0 for lastUpdateTime and -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lastUpdateTime")

  private val lastUpdateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "lastUpdateTime")

  public override fun fromJson(reader: JsonReader): GeofenceLastUpdatedTimeResponse {
    var lastUpdateTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key repeats, the last value wins, and a JSON null value throws instead of being
          // stored.
          lastUpdateTime = lastUpdateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastUpdateTime", "lastUpdateTime", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value right after its name leaves the reader on the next name, however
          // deeply the value nests.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeofenceLastUpdatedTimeResponse(
        lastUpdateTime = lastUpdateTime ?: throw Util.missingProperty("lastUpdateTime",
            "lastUpdateTime", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeofenceLastUpdatedTimeResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lastUpdateTime")
    lastUpdateTimeAdapter.toJson(writer, value_.lastUpdateTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GeofenceLastUpdatedTimeResponse")
          .append(')')
    }
}
