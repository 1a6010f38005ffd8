/*
 * Builds Gson-backed converters: request conversion turns a value into a JSON string, and response
 * conversion parses an input stream into an object. Each call looks up a Gson type adapter for the
 * requested type and passes it, with the same Gson instance, to a new converter.
 */
package com.valvilio.gap.ads.mission_core.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.valvilio.gap.ads.client.api.convert.Converter
import java.io.InputStream
import java.lang.reflect.Type

internal class GsonConverterFactory(val gson: Gson) : Converter.Factory() {
    override fun requestBodyConverter(type: Type): Converter<Any?, String> {
        // Unchecked cast widens the adapter to Any so one converter class can serve every
        // requested type.
        val adapter: TypeAdapter<Any> = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(type: Type): Converter<InputStream, Any> {
        val adapter: TypeAdapter<Any> = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return GsonResponseBodyConverter(gson, adapter)
    }

    /**
     * Overload keyed by Class, not TypeToken, producing the same kind of response converter.
     */
    override fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, Any> {
        val adapter = gson.getAdapter(clazz) as TypeAdapter<Any>
        return GsonResponseBodyConverter(gson, adapter)
    }
}
