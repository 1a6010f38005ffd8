/*
 * Converts GeofenceFetchRequest to and from JSON objects with four keys, using Moshi's streaming
 * reader and writer. Reading stores each field in a nullable local, matched by its index in
 * options. It also tracks in a bit mask whether enabled was supplied, and the mask then picks
 * either the direct constructor or the cached Kotlin default-argument constructor. Writing emits
 * all four keys in a fixed order.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class GeofenceFetchRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeofenceFetchRequest>() {
  /**
   * Index order matches the when branches in fromJson: 0 latitude, 1 longitude, 2 radius, 3
   * enabled.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "radius",
      "enabled")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "radius")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "enabled")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GeofenceFetchRequest").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): GeofenceFetchRequest {
    var latitude: Double? = null
    var longitude: Double? = null
    var radius: Float? = null
    var enabled: String? = null
    // All bits start set and only bit 3 is ever cleared, when enabled appears, so -1 means it was
    // absent and -9 (0xFFFFFFF7) means it was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        2 -> radius = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius",
            reader)
        3 -> {
          enabled = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
          // Mask out bit 3; the constructor call needs to omit `enabled` if its default value is used
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When enabled was read, every value is known, so the ordinary constructor is called; a
    // missing required field throws in either branch.
    return if (mask0 == -9) {
      @Suppress("UNCHECKED_CAST")
      GeofenceFetchRequest(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        radius = radius ?: throw Util.missingProperty("radius", "radius", reader),
        enabled = enabled as String
      )
    } else {
      // Otherwise the synthetic constructor takes the four values plus the mask and a marker, and
      // uses the default for each defaulted parameter whose bit is set; for example, mask -1 makes
      // it ignore the null enabled and use "true". The lookup is cached in constructorRef.
      val localConstructor: Constructor<GeofenceFetchRequest> = this.constructorRef
          ?: GeofenceFetchRequest::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last slot stays null for the DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST", "RemoveRedundantCallsOfConversionMethods")
      val arguments = arrayOfNulls<Any?>(6)
      arguments[0] = latitude ?: throw Util.missingProperty("latitude", "latitude", reader)
      arguments[1] = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
      arguments[2] = radius ?: throw Util.missingProperty("radius", "radius", reader)
      arguments[3] = enabled
      arguments[4] = mask0
      localConstructor.newInstance(*arguments)
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: GeofenceFetchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("radius")
    floatAdapter.toJson(writer, value_.radius)
    writer.name("enabled")
    stringAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  /**
   * Volatile so that a constructor looked up on one thread is visible to others; concurrent first
   * calls may each perform the lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<GeofenceFetchRequest>? = null
}
