/*
 * Serializes an outgoing value to a JSON string, choosing the path by its runtime type.
 */
package com.valvilio.gap.ads.mission_core.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import com.valvilio.gap.ads.client.api.convert.Converter
import org.json.JSONObject
import java.io.StringWriter

internal class GsonRequestBodyConverter(
    val gson: Gson,
    val adapter: TypeAdapter<Any>
) : Converter<Any?, String> {
    override fun convert(value: Any?): String {
        // HashMap values go through org.json's map constructor instead of the Gson adapter; other
        // Map types fall through to the adapter.
        if (value is HashMap<*, *>) {
            return JSONObject(value).toString()
        } else {
            // A JSONObject is already JSON, so its text form is returned as is.
            if (value is JSONObject) {
                return value.toString()
            } else {
                val sw = StringWriter()
                val jsonWriter: JsonWriter = gson.newJsonWriter(sw)
                adapter.write(jsonWriter, value)
                // Closing flushes the writer so the StringWriter holds the full output before it
                // is read.
                jsonWriter.close()
                return sw.toString()
            }
        }
    }
}
