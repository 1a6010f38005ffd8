/*
 * Converts ConnectionParams to and from JSON with Moshi, matching keys through options and passing
 * each value to the String or Int adapter. fromJson records in a bit mask which defaulted
 * constructor parameters appeared. If all of them did, it calls the constructor directly;
 * otherwise it calls the reflective default-argument constructor so that Kotlin fills in the
 * missing ones. id is not a constructor parameter and is assigned after construction. toJson
 * always writes all six keys in a fixed order.
 */
package com.valvilio.geosdk.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ConnectionParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionParams>() {
  /**
   * selectName returns the position of a key in this list, so each branch number in fromJson must
   * match the order here; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ipAddress", "platform", "mcn",
      "mNetworkType", "advertisingId", "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ipAddress")

  private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "mNetworkType")

  @Volatile
  private var constructorRef: Constructor<ConnectionParams>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConnectionParams").append(')') }

  override fun fromJson(reader: JsonReader): ConnectionParams {
    var constructorMarker: DefaultConstructorMarker? = null
    reader.beginObject()
    var ipAddress: String? = null
    var platform: String? = null
    var mcn: String? = null
    var advertisingId: String? = null
    var id: Int? = null
    var mNetworkType: Int? = 0
    // Bits 0, 1 and 3 match the defaulted parameters ipAddress, platform and mNetworkType by
    // constructor position. A set bit means the value is absent and the default should apply. For
    // example, JSON with only platform leaves mask0 = ~2, so ipAddress and mNetworkType come from
    // GeoSDKUtil.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ipAddress = stringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so a null ipAddress is stored rather than
          // replaced by the default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          platform = platformAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("platform", "platform", reader)
          mask0 = mask0 and 2.inv()
        }
        // mcn and advertisingId have no defaults, so they take no mask bit, and a missing key
        // passes null.
        2 -> {
          mcn = stringAdapter.fromJson(reader)
        }
        3 -> {
          mNetworkType = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mNetworkType", "mNetworkType", reader)
          @Suppress("UNUSED_VALUE")
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          advertisingId = stringAdapter.fromJson(reader)
        }
        5 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Every parameter with a default value was present in the JSON.
    if (mask0 == (1 or 2 or 8).inv()) {
      return ConnectionParams(ipAddress, platform!!, mcn, mNetworkType!!, advertisingId).also {
        it.id = id ?: it.id }
    }
    // This runs only when a defaulted key was missing. The extra Int is the mask and the marker
    // distinguishes the synthetic constructor; placeholder values in masked slots, such as the
    // initial 0 for mNetworkType, are ignored.
    val localConstructor = constructorRef ?:
        ConnectionParams::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
        ipAddress,
        platform,
        mcn,
        mNetworkType,
        advertisingId,
        mask0,
        constructorMarker
    ).also {
      // The default id of 0 is kept unless the JSON supplied one.
      id?.let { newId -> it.id = newId }
    }
  }

  override fun toJson(writer: JsonWriter, value: ConnectionParams?) {
    if (value == null) {
      // A null value throws here; callers that need to write null must use a nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ipAddress")
    stringAdapter.toJson(writer, value.ipAddress)
    writer.name("platform")
    platformAdapter.toJson(writer, value.platform)
    writer.name("mcn")
    stringAdapter.toJson(writer, value.mcn)
    writer.name("mNetworkType")
    intAdapter.toJson(writer, value.mNetworkType)
    writer.name("advertisingId")
    stringAdapter.toJson(writer, value.advertisingId)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
