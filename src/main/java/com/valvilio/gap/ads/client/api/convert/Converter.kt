/*
 * Defines a conversion from one type to another, and a factory whose methods return null by
 * default, meaning no converter, for request bodies into strings and streams into objects.
 */
package com.valvilio.gap.ads.client.api.convert

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type

interface Converter<I, O> {

    @Throws(IOException::class)
    fun convert(before: I): O

    abstract class Factory {

        open fun requestBodyConverter(type: Type): Converter<*, String>? {
            return null
        }
        open fun responseBodyConverter(type: Type): Converter<InputStream, *>? {
            return null
        }
        open fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *>? {
            return null
        }
    }
}
