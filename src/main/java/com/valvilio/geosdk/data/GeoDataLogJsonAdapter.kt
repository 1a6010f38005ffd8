/*
 * Converts GeoDataLog objects to and from JSON objects for Moshi, one property at a time. The
 * options table fixes which index each key gets in fromJson. The typed delegate adapters come from
 * the Moshi instance passed in. Reading stores each value in a nullable local and builds the
 * object only after the closing brace, so the order of keys in the input does not matter. Writing
 * sends every property through the delegate for its type, in declared order.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeoDataLogJsonAdapter(moshi: Moshi) : JsonAdapter<GeoDataLog>() {
    /**
     * The position of each name here is the index that selectName returns, and it must match the
     * branches of the when in fromJson. Reordering these names makes each key fill the wrong
     * local.
     */
    val options: JsonReader.Options = JsonReader.Options.of("latitude","longitude","altitude","speed","accuracy","provider",
    "bearing","geoTimestamp","ipAddress","platform","mcn","mnetw","advertisingId")
    /**
     * One Double adapter serves latitude, longitude and altitude, and the Float adapter below
     * serves speed, accuracy and bearing. The trailing name labels the lookup in Moshi's errors.
     */
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),"latitude")
    val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),"speed")
    /**
     * This adapter is shared by the four nullable strings: provider, ipAddress, mcn and
     * advertisingId. A JSON null passes straight through to the local.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),"provider")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),"geoTimestamp")
    /**
     * A separate adapter is kept for platform because that property is non-null. A null there is
     * rejected in fromJson.
     */
    val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"platform")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),"mnetw")
    override fun fromJson(reader: JsonReader): GeoDataLog {
        // Every local starts as null, so a null after the loop means a required key never
        // appeared. For the optional strings, a missing key and an explicit null give the same
        // result.
        var latitude: Double? = null
        var longitude: Double? = null
        var altitude: Double? = null
        var speed: Float? = null
        var accuracy: Float? = null
        var provider: String? = null
        var bearing: Float? = null
        var geoTimestamp: Long? = null
        var ipAddress: String? = null
        var platform: String? = null
        var mcn: String? = null
        var mnetw: Int? = null
        var advertisingId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key.
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required field fails here with unexpectedNull.
                    // Leaving the key out fails later with missingProperty. For example,
                    // {"latitude":null} throws in this branch, while an object with no latitude
                    // throws when GeoDataLog is built.
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude","latitude",reader)
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude","longitude",reader)
                }
                2 -> {
                    altitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altitude","altitude",reader)
                }
                3 -> {
                    speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed","speed",reader)
                }
                4 -> {
                    accuracy = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy","accuracy",reader)
                }
                5 -> {
                    // Optional field, so there is no null check.
                    provider = stringAdapter.fromJson(reader)
                }
                6 -> {
                    bearing = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearing","bearing",reader)
                }
                7 -> {
                    geoTimestamp = longAdapter.fromJson(reader) ?:  throw Util.unexpectedNull("geoTimestamp","geoTimestamp",reader)
                }
                8 -> {
                    ipAddress = stringAdapter.fromJson(reader)
                }
                9 -> {
                    platform = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform","platform",reader)
                }
                10 -> {
                    mcn = stringAdapter.fromJson(reader)
                }
                11 -> {
                    mnetw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mnetw","mnetw",reader)
                }
                12 -> {
                    advertisingId = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name. The name and then its value
                    // must both be skipped so the reader stays at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every required field that was never set throws missingProperty here. The four optional
        // strings stay null.
        return GeoDataLog(
            latitude = latitude ?: throw Util.missingProperty("latitude","latitude",reader),
            longitude = longitude ?: throw Util.missingProperty("longitude","longitude",reader),
            altitude = altitude ?: throw Util.missingProperty("altitude","altitude",reader),
            speed = speed ?: throw Util.missingProperty("speed","speed",reader),
            accuracy = accuracy ?: throw Util.missingProperty("accuracy","accuracy",reader),
            provider = provider,
            bearing = bearing ?: throw Util.missingProperty("bearing","bearing",reader),
            geoTimestamp = geoTimestamp ?: throw Util.missingProperty("geoTimestamp","geoTimestamp",reader),
            ipAddress = ipAddress,
            platform = platform ?: throw Util.missingProperty("platform","platform",reader),
            mcn = mcn,
            mnetw = mnetw ?: throw Util.missingProperty("mnetw","mnetw",reader),
            advertisingId = advertisingId
        )
    }
    /**
     * A null value is refused, so a nullable GeoDataLog needs a null-safe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GeoDataLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, each through the adapter matching its
        // Kotlin type.
        writer.beginObject()
        writer.name("latitude");doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude");doubleAdapter.toJson(writer, value_.longitude)
        writer.name("altitude");doubleAdapter.toJson(writer, value_.altitude)
        writer.name("speed");floatAdapter.toJson(writer, value_.speed)
        writer.name("accuracy");floatAdapter.toJson(writer, value_.accuracy)
        writer.name("provider");stringAdapter.toJson(writer, value_.provider)
        writer.name("bearing");floatAdapter.toJson(writer, value_.bearing)
        writer.name("geoTimestamp");longAdapter.toJson(writer, value_.geoTimestamp)
        writer.name("ipAddress");stringAdapter.toJson(writer, value_.ipAddress)
        writer.name("platform");platformAdapter.toJson(writer, value_.platform)
        writer.name("mcn");stringAdapter.toJson(writer, value_.mcn)
        writer.name("mnetw");intAdapter.toJson(writer, value_.mnetw)
        writer.name("advertisingId");stringAdapter.toJson(writer, value_.advertisingId)
        writer.endObject()
    }
    /**
     * The name is fixed, so every instance prints the same label.
     */
    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("GeoDataLog").append(')').toString()
    }
}
