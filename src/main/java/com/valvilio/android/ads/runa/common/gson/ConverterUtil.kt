package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson

/**
 * Reads a JSON message (e.g. the page script's render state) into an object of the given class.
 */
object ConverterUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> convert(json: String, klass: Class<T>): T = gson.fromJson(json, klass)
}
