/*
 * Reads and writes IngestionResponse as a JSON object whose required "ids" key holds an array of
 * strings, using a Moshi list adapter built for List<String>. Unknown keys are skipped, and the
 * object is built only after endObject confirms ids was seen.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IngestionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IngestionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val idsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ids")

  public override fun fromJson(reader: JsonReader): IngestionResponse {
    var ids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for ids throws here, while a repeated ids key replaces the earlier list.
          ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IngestionResponse(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IngestionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    idsAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }

  /**
   * Capacity 39 covers the 21-character prefix, the 17-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("IngestionResponse").append(')')
    }
}
