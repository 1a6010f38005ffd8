/*
 * Parses a response body stream into an object with the type adapter chosen by the factory.
 */
package com.valvilio.gap.ads.mission_core.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.valvilio.gap.ads.client.api.convert.Converter
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

internal class GsonResponseBodyConverter(gson: Gson, val adapter: TypeAdapter<Any>) :
    Converter<InputStream, Any> {
    override fun convert(value: InputStream): Any {
        // The reader uses the platform default charset, and nothing here closes it or the stream.
        val inputStreamReader = InputStreamReader(value)
        val bufferedReader: java.io.BufferedReader = BufferedReader(inputStreamReader)
        return adapter.fromJson(bufferedReader)
    }
}
