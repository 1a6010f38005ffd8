/*
 * Extension and top-level helpers for strings, byte arrays, streams, classes and throwables,
 * exposed to Java through one ExtensionsKt class. The query-string builders run every key and
 * value through urlEncode and join them with "&". String-to-stream conversion goes through the
 * byte-array toInputStream. The thread helpers send work to the main looper or to Scheduler,
 * depending on which thread is calling.
 */
@file:JvmName("ExtensionsKt")

package com.valvilio.gap.ads.client.util

import android.os.Handler
import android.os.Looper
import com.valvilio.gap.ads.client.concurrent.Scheduler
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.Locale

fun String?.notBlank(block: (String) -> Unit) {
    // The block runs only for a non-null receiver that has at least one non-whitespace character;
    // otherwise nothing is called.
    this?.takeIf { it.isNotBlank() }?.let(block)
}

fun String.isSameExtension(ext: String): Boolean {
    // Both strings must be non-empty, so an empty extension never matches.
    val isNotEmpty = (ext.isNotEmpty() && this.isNotEmpty())
    val extTest = ext.lowercase(Locale.US)
    // Case-insensitive: "photo.JPG".isSameExtension("jpg") compares "jpg" with "jpg" and returns
    // true, but "photo.jpg".isSameExtension(".jpg") is false.
    return isNotEmpty && (extTest == this.getExtension().lowercase(Locale.US))
}

fun String.getExtension(): String {
    // Only the last dot counts, so "a.tar.gz" gives "gz". A trailing dot or no dot at all gives
    // "".
    val index = this.lastIndexOf(".")
    return if (index >= 0) {
        this.substring((index + 1))
    } else ""
}

fun Class<*>.getTypes(): Array<Type> {
    val types: Array<Type> = arrayOf()
    // A superclass written as Base<String, Int> gives [String, Int]. A plain superclass is
    // returned alone. A null superclass, as for interfaces or Object, gives an empty array.
    return when (val genericSuperType: Type? = genericSuperclass) {
        null -> types
        is ParameterizedType -> genericSuperType.actualTypeArguments
        is Class<*> -> arrayOf<Type>(genericSuperType)
        else -> types
    }
}

infix fun Class<*>.isEqualType(klass: Class<*>): Boolean {
    // The name check lets a primitive match its boxed class, so int isEqualType Integer is true.
    return isAssignableFrom(klass) || isSameTypeName(klass)
}

/**
 * UTF-8 bytes of this string as an input stream
 */
fun String.toInputStream(): InputStream? {
    return this.toByteArray().toInputStream()
}

/**
 * Compares thread identity, so this is true only on the main looper's own thread.
 */
fun isUIThread() = (Looper.getMainLooper().thread == Thread.currentThread())

/**
 * Compares a primitive class with its boxed counterpart by name
 */
fun Class<*>.isSameTypeName(klass: Class<*>): Boolean {
    return when {
        // When both classes are primitive, their boxed names are compared, so int against long is
        // false.
        isPrimitive && klass.isPrimitive -> (toReferenceTypeName() == klass.toReferenceTypeName())
        isPrimitive -> toReferenceTypeName() == klass.name
        klass.isPrimitive -> (klass.toReferenceTypeName() == name)
        else -> false
    }
}

/**
 * Name of the boxed class for a primitive class, empty otherwise
 */
fun Class<*>.toReferenceTypeName(): String {
    if (!this.isPrimitive) return ""
    return when (this.name) {
        "double" -> "java.lang.Double"
        "int" -> "java.lang.Integer"
        "byte" -> "java.lang.Byte"
        "char" -> "java.lang.Character"
        "long" -> "java.lang.Long"
        "boolean" -> "java.lang.Boolean"
        "float" -> "java.lang.Float"
        "short" -> "java.lang.Short"
        else -> ""
    }
}

/**
 * Last stack trace element not belonging to [excludeClass],
 * or the first element if there is none
 */
fun Throwable.latestStackTraceElement(excludeClass: Class<*>): StackTraceElement? {
    // Starts from the first frame so that a trace made only of excluded frames still returns
    // something. An empty trace returns null.
    var foundStackTrace = if (this.stackTrace.isNotEmpty()) {
        this.stackTrace[0]
    } else {
        null
    }
    // Every non-excluded frame overwrites the candidate, so the result is the one nearest the
    // bottom of the call stack.
    this.stackTrace.forEach {
        if (it.className != excludeClass.name) {
            foundStackTrace = it
        }
    }
    return foundStackTrace
}

fun ByteArray.convertString(): String {
    // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
    return String(this)
}

/**
 * URL-encodes the string as UTF-8; blank strings are returned unchanged
 */
fun String.urlEncode(): String {
    return if (this.isBlank()) this else {
        try {
            // Uses form encoding, so "a b&c" becomes "a+b%26c".
            URLEncoder.encode(this, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Logger.e("URL encode error", e)
            this
        }
    }
}

fun ByteArray.toInputStream(): InputStream {
    return ByteArrayInputStream(this)
}

/**
 * Stacktrace -> String
 */
fun Throwable.stackTraceToString(): String {
    val builder = StringBuilder()
    // map is used only to append. Each frame is preceded by a literal backslash and "n", not by a
    // real line break.
    this.stackTrace.map { builder.append(" \\n     at ").append(it.toString()) }
    return builder.toString()
}

/**
 * Map<String, String> to url query params
 */
fun Map<String, String>.toUrlQueryParams(): String {
    val builder = StringBuilder()
    if (this.isNotEmpty()) {
        var i = 0
        val it: Iterator<Map.Entry<String, String>> = this.entries.iterator()
        while (it.hasNext()) {
            val next = it.next()
            val key = next.key.urlEncode()
            val value = next.value.urlEncode()
            // The counter keeps the separator off the first pair, so {a=1, b=x y} gives
            // "a=1&b=x+y". Pairs follow the map's iteration order.
            if (i > 0) {
                builder.append("&")
            }
            builder.append(key).append("=").append(value)
            i++
        }
    } else {
        builder.append("")
    }
    return builder.toString()
}

/**
 * url query
 */
fun Map<String, String>.toUrlQueryParams(url: String): String {
    // An empty map yields "", with no "?" or "&".
    if (this.isEmpty()) return ""
    // Only the suffix is returned: "/p" gets "?a=1", while "/p?x=2" gets "&a=1".
    return if (url.indexOf("?") == -1) {
        "${"?"}${this.toUrlQueryParams()}"
    } else {
        "${"&"}${this.toUrlQueryParams()}"
    }
}

fun runOnUIThread(run: () -> Unit) {
    // Off the main thread, the block is posted to the main looper and the call returns without
    // waiting. On the main thread it runs synchronously.
    isUIThread().takeIf { isUIth -> !isUIth }?.let {
        Handler(Looper.getMainLooper()).post { run() }
        return
    } ?: run()
}

fun runOnSubThread(r: () -> Unit) {
    Scheduler.execute(r)
}

fun InputStream.convertString(): String {
    var reader: BufferedReader? = null
    return try {
        val builder = StringBuilder()
        reader = BufferedReader(
            InputStreamReader(BufferedInputStream(this), "UTF-8"))
        // readLine drops line terminators, so "a\nb" becomes "ab".
        var line: String? = reader.readLine()
        while (line != null) {
            builder.append(line)
            line = reader.readLine()
        }
        builder.toString()
    } catch (ex: Exception) {
        ""
    } finally {
        // Closing the reader also closes the receiver stream. Any exception while reading yields
        // "".
        reader?.close()
    }
}
