/*
 * Reads and writes a GeofenceFetchResponse as a JSON object with one required "data" key, passing
 * the nested value to the Moshi adapter for GeofenceResponse. Reading loops over the object's
 * names, keeps the last "data" value seen and skips every other name with its value; absence is
 * checked only after endObject.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeofenceFetchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeofenceFetchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<GeofenceResponse> = moshi.adapter(GeofenceResponse::class.java,
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): GeofenceFetchResponse {
    var data_: GeofenceResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "data" fails here, while a missing key fails later in the
          // constructor call.
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeofenceFetchResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeofenceFetchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 43 is the 21-character prefix, the 21-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GeofenceFetchResponse").append(')')
    }
}
