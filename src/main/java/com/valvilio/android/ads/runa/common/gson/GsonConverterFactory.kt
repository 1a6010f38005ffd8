package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.valvilio.android.ads.core.api.convert.Converter
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts request bodies to JSON and JSON response bodies to the requested type with [gson].
 */
class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type): Converter<InputStream, *> = object : Converter<InputStream, Any?> {
        override fun convert(before: InputStream): Any? = InputStreamReader(before, Charsets.UTF_8).use { gson.fromJson<Any?>(it, type) }
    }

    override fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *> = responseBodyConverter(clazz as Type)

    override fun requestBodyConverter(type: Type): Converter<*, String> = object : Converter<Any?, String> {
        // org.json values (the bid request body) are already JSON: Gson would write their fields.
        override fun convert(before: Any?): String =
            if (before is JSONObject || before is JSONArray) before.toString() else gson.toJson(before, type)
    }
}
