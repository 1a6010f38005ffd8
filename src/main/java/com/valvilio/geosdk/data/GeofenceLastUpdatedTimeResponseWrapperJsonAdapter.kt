/*
 * Maps GeofenceLastUpdatedTimeResponseWrapper to and from a JSON object with required "status" and
 * "data" keys. The string goes through Moshi's String adapter, and the nested object goes through
 * the adapter Moshi returns for GeofenceLastUpdatedTimeResponse. The keys may arrive in any order,
 * because both are collected in the loop and checked only after endObject.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeofenceLastUpdatedTimeResponseWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeofenceLastUpdatedTimeResponseWrapper>() {
  /**
   * Indexes follow this order: 0 is status, 1 is data, and -1 marks any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val dataAdapter: JsonAdapter<GeofenceLastUpdatedTimeResponse> =
      moshi.adapter(GeofenceLastUpdatedTimeResponse::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): GeofenceLastUpdatedTimeResponseWrapper {
    var status: String? = null
    var data_: GeofenceLastUpdatedTimeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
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
    // Status is checked first, so an object missing both keys reports status as the missing
    // property.
    return GeofenceLastUpdatedTimeResponseWrapper(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeofenceLastUpdatedTimeResponseWrapper?):
      Unit {
    // Writing null needs the nullSafe() wrapper, and output always puts status before data,
    // whatever order was read.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GeofenceLastUpdatedTimeResponseWrapper")
          .append(')')
    }
}
