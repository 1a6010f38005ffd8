/*
 * Supplies a raw-text adapter for String properties qualified with JsonString. For any other
 * request it returns null, so Moshi asks other factories. The adapter copies the JSON of one value
 * through unparsed in both directions.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet

class JsonStringJsonAdapterFactory : JsonAdapter.Factory {

  override fun create(
      type: Type,
      annotations: Set<Annotation>,
      moshi: Moshi
  ): JsonAdapter<*>? {
    // Non-String types go to other factories.
    if (type != String::class.java) { return null }

    if (!JsonString::class.java.isAnnotationPresent(JsonQualifier::class.java)) {
      throw IllegalArgumentException("${JsonString::class.java} is not a JsonQualifier.")
    }

    // The remaining qualifiers once the JsonString annotation is removed; null if it is absent.
    val delegateAnnotations = annotations.firstOrNull { JsonString::class.java == it.annotationClass.java }
        ?.let { qualifier ->
          val remaining = LinkedHashSet<Annotation>(annotations)
          // Requests without a JsonString annotation reach the null return below.
          remaining.remove(qualifier)
          Collections.unmodifiableSet(remaining)
        }
        ?: return null

    // nullSafe maps JSON null to and from a null String, so these methods never see null.
    return JsonStringJsonAdapter().nullSafe()
  }

  class JsonStringJsonAdapter : JsonAdapter<String>() {

    override fun fromJson(reader: JsonReader): String {
      // nextSource consumes one whole value, so {"a":1} becomes the string {"a":1}, and a JSON
      // string keeps its quotes.
      return reader.nextSource().use { it.readUtf8() }
    }

    override fun toJson(writer: JsonWriter, value: String?) {
      // The text is written unquoted and unescaped, so it must already be valid JSON.
      writer.valueSink().use { it.writeUtf8(checkNotNull(value)) }
    }
  }
}
