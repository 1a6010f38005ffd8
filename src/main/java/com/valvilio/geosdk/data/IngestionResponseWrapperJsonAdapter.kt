/*
 * Converts an IngestionResponseWrapper to and from a JSON object with the keys "status" and "data"
 * for Moshi. The constructor builds one child adapter per field from the given Moshi. fromJson
 * collects each field into a nullable local and builds the wrapper only after the object ends.
 * toJson always writes both keys in a fixed order.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IngestionResponseWrapperJsonAdapter(moshi: Moshi): JsonAdapter<IngestionResponseWrapper>() {

  /**
   * selectName returns 0 for "status" and 1 for "data", matching this order, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status", "data")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val dataAdapter: JsonAdapter<IngestionResponse> =
      moshi.adapter(IngestionResponse::class.java, emptySet(),
      "data")

  override fun toString(): String {
    return buildString(46) { append("GeneratedJsonAdapter(").append("IngestionResponseWrapper").append(')') }
  }

  override fun fromJson(reader: JsonReader): IngestionResponseWrapper {
    var status: String? = null
    var data: IngestionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once, while a missing key fails only when the
        // wrapper is built.
        0 -> status = statusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        1 -> data = dataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins because the local is overwritten.
    return IngestionResponseWrapper(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IngestionResponseWrapper?) {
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
}
