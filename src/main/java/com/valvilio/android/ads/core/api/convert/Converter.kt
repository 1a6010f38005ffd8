package com.valvilio.android.ads.core.api.convert

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type

/**
 * Data Before that converted callback
 * <BEFORE> Data type before conversion
 * <AFTER> Data type after conversion
 */
interface Converter<in BEFORE: Any?, AFTER: Any?> {

    /**
     * Convert to <AFTER> type data from <BEFORE> data.
     * @param before data before conversion
     * @return <AFTER> data type
     */
    @Throws(IOException::class)
    fun convert(before: BEFORE): AFTER

    /**
     * Convert factory.
     * Create a converter to convert the response body into the designated Java type
     */
    abstract class Factory {
        /**
         * Returns a converter to use convert the response body into an Java type.
         * If this converter can not identify Java type, return null.
         */
        open fun responseBodyConverter(type: Type): Converter<InputStream, *>? = null

        /**
         * Returns a converter to use convert the response body into the given class.
         * If this converter can not identify the class, return null.
         */
        open fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *>? = null

        /**
         * Returns a converter to use convert the request body into an Java type
         * If you can not identify the Java type, return null
         */
        open fun requestBodyConverter(type: Type): Converter<*, String>? = null
    }
}
