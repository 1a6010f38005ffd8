/*
 * Converts LocationModel objects to and from JSON objects with Moshi, handing each property's
 * value to a per-type adapter held in a field. Reading matches keys against a fixed option list
 * and collects the values into local variables. Required properties are rejected both when the
 * value is an explicit null and when the key is absent. The model is then built through its
 * ordinary constructor, or through a reflectively found defaults constructor driven by a bit mask
 * when geoEventId or eventType was absent. The reflective constructor is looked up once and cached
 * in a volatile field. Writing emits every property in one fixed order, ending with uid, which
 * reading applies only after construction.
 */
package com.valvilio.geosdk.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.AdapterLookup
import java.lang.reflect.Constructor

class LocationModelJsonAdapter(moshi: Moshi) : JsonAdapter<LocationModel>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson (0 through 14) depend on this exact order; inserting or reordering a name would
     * route values to the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "latitude", "longitude", "altitude", "speed", "accuracy",
            "bearing", "provider", "timestamp", "source", "geoEventId", "eventType", "connectionParams",
            "userAction", "geofence", "uid",
        )

    /**
     * Adapters are built once per instance and reused on every call; this Double adapter serves
     * latitude, longitude and altitude, and the Float adapter below serves speed, accuracy and
     * bearing.
     */
    private val doubleAdapter: JsonAdapter<Double> = AdapterLookup.adapter(
        moshi, Double::class.javaPrimitiveType, "latitude",
        "moshi.adapter(Double::cl\u2026ySet(),\n      \"latitude\")",
    )

    private val floatAdapter: JsonAdapter<Float> = AdapterLookup.adapter(
        moshi, Float::class.javaPrimitiveType, "speed",
        "moshi.adapter(Float::cla\u2026mptySet(),\n      \"speed\")",
    )

    /**
     * Shared by provider, geoEventId and userAction, all of which accept null.
     */
    private val stringAdapter: JsonAdapter<String?> = AdapterLookup.adapter(
        moshi, String::class.java, "provider",
        "moshi.adapter(String::cl\u2026  emptySet(), \"provider\")",
    )

    private val longAdapter: JsonAdapter<Long> = AdapterLookup.adapter(
        moshi, Long::class.javaPrimitiveType, "timestamp",
        "moshi.adapter(Long::clas\u2026Set(),\n      \"timestamp\")",
    )

    private val sourceAdapter: JsonAdapter<String> = AdapterLookup.adapter(
        moshi, String::class.java, "source",
        "moshi.adapter(String::cl\u2026ptySet(),\n      \"source\")",
    )

    /**
     * Uses the boxed Int type so a JSON null for eventType can be read and kept; uid uses the
     * primitive Int adapter further down.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = AdapterLookup.adapter(
        moshi, Int::class.javaObjectType, "eventType",
        "moshi.adapter(Int::class\u2026 emptySet(), \"eventType\")",
    )

    private val connectionParamsAdapter: JsonAdapter<ConnectionParams> =
        AdapterLookup.adapter(
            moshi, ConnectionParams::class.java, "connectionParams",
            "moshi.adapter(Connection\u2026et(), \"connectionParams\")",
        )

    private val nullableGeofenceModelAdapter: JsonAdapter<GeofenceModel?> =
        AdapterLookup.adapter(
            moshi, GeofenceModel::class.java, "geofence",
            "moshi.adapter(GeofenceMo\u2026, emptySet(), \"geofence\")",
        )

    private val intAdapter: JsonAdapter<Int> = AdapterLookup.adapter(
        moshi, Int::class.javaPrimitiveType, "uid",
        "moshi.adapter(Int::class.java, emptySet(), \"uid\")",
    )

    /**
     * Caches the reflective defaults constructor across calls; concurrent first reads may each
     * look it up, and whichever write lands last is kept, which is the same constructor either
     * way.
     */
    @Volatile
    private var constructorRef: Constructor<LocationModel>? = null

    /**
     * Fixed label naming the model type; it carries no per-instance content.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("LocationModel").append(')') }

    override fun fromJson(reader: JsonReader): LocationModel {
        reader.beginObject()
        var latitude: Double? = null
        var longitude: Double? = null
        var altitude: Double? = null
        var speed: Float? = null
        var accuracy: Float? = null
        var bearing: Float? = null
        var provider: String? = null
        var timestamp: Long? = null
        var source: String? = null
        var geoEventId: String? = null
        var eventType: Int? = null
        var connectionParams: ConnectionParams? = null
        var userAction: String? = null
        var geofence: GeofenceModel? = null
        var uid: Int? = null
        // Starts with all bits set; bit 9 (0x200) and bit 10 (0x400) match the constructor
        // positions of geoEventId and eventType and are cleared when those keys appear, so a bit
        // still set later tells the defaults constructor to use that parameter's default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key with a JSON null fails at once with the property name; an
                    // absent key is only detected after the object ends, by the missing-property
                    // checks below.
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull(
                            "latitude",
                            "latitude",
                            reader,
                        )
                    }
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull(
                            "longitude",
                            "longitude",
                            reader,
                        )
                    }
                }
                2 -> {
                    altitude = doubleAdapter.fromJson(reader)
                    if (altitude == null) {
                        throw Util.unexpectedNull(
                            "altitude",
                            "altitude",
                            reader,
                        )
                    }
                }
                3 -> {
                    speed = floatAdapter.fromJson(reader)
                    if (speed == null) {
                        throw Util.unexpectedNull(
                            "speed",
                            "speed",
                            reader,
                        )
                    }
                }
                4 -> {
                    accuracy = floatAdapter.fromJson(reader)
                    if (accuracy == null) {
                        throw Util.unexpectedNull(
                            "accuracy",
                            "accuracy",
                            reader,
                        )
                    }
                }
                5 -> {
                    bearing = floatAdapter.fromJson(reader)
                    if (bearing == null) {
                        throw Util.unexpectedNull(
                            "bearing",
                            "bearing",
                            reader,
                        )
                    }
                }
                // No null check: provider, userAction and geofence accept null and track no mask
                // bit, so they are passed as null when absent.
                6 -> provider = stringAdapter.fromJson(reader)
                7 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader,
                        )
                    }
                }
                8 -> {
                    source = sourceAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull(
                            "source",
                            "source",
                            reader,
                        )
                    }
                }
                9 -> {
                    geoEventId = stringAdapter.fromJson(reader)
                    // Clearing the bit records that the key was present, even with a null value,
                    // so the explicit value wins over the constructor default.
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    eventType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    connectionParams = connectionParamsAdapter.fromJson(reader)
                    if (connectionParams == null) {
                        throw Util.unexpectedNull(
                            "connectionParams",
                            "connectionParams",
                            reader,
                        )
                    }
                }
                12 -> userAction = stringAdapter.fromJson(reader)
                13 -> geofence = nullableGeofenceModelAdapter.fromJson(reader)
                14 -> {
                    uid = intAdapter.fromJson(reader)
                    if (uid == null) {
                        throw Util.unexpectedNull("uid", "uid", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -1537 is -1 with 0x200 and 0x400 cleared (-1 - 512 - 1024), meaning both geoEventId and
        // eventType were present, so the ordinary constructor receives every value directly. For
        // example, JSON with geoEventId but no eventType leaves mask0 at -513 and takes the
        // reflective path.
        val localResult =
            if (mask0 == -1537) {
                // Required properties are not null
                @Suppress("UNCHECKED_CAST")
                LocationModel(
                    latitude = latitude
                        ?: throw Util.missingProperty("latitude", "latitude", reader),
                    longitude = longitude
                        ?: throw Util.missingProperty("longitude", "longitude", reader),
                    altitude = altitude
                        ?: throw Util.missingProperty("altitude", "altitude", reader),
                    speed = speed
                        ?: throw Util.missingProperty("speed", "speed", reader),
                    accuracy = accuracy
                        ?: throw Util.missingProperty("accuracy", "accuracy", reader),
                    bearing = bearing
                        ?: throw Util.missingProperty("bearing", "bearing", reader),
                    provider = provider,
                    timestamp = timestamp
                        ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    source = source
                        ?: throw Util.missingProperty("source", "source", reader),
                    geoEventId = geoEventId,
                    eventType = eventType,
                    connectionParams = connectionParams
                        ?: throw Util.missingProperty("connectionParams", "connectionParams", reader),
                    userAction = userAction,
                    geofence = geofence,
                )
            } else {
                // The defaults constructor takes the fourteen property values in declaration
                // order, then the Int mask and a marker argument passed as null; this type list
                // and the newInstance arguments must stay in step or the call fails at run time.
                val localConstructor = this.constructorRef ?:
                    LocationModel::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    ConnectionParams::class.java,
                    String::class.java,
                    GeofenceModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
                // Required values are still checked here, so an absent key raises a
                // missing-property error instead of handing null to a primitive parameter.
                localConstructor.newInstance(
                    latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                    longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                    altitude ?: throw Util.missingProperty("altitude", "altitude", reader),
                    speed ?: throw Util.missingProperty("speed", "speed", reader),
                    accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader),
                    bearing ?: throw Util.missingProperty("bearing", "bearing", reader),
                    provider,
                    timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    source ?: throw Util.missingProperty("source", "source", reader),
                    geoEventId,
                    eventType,
                    connectionParams ?: throw Util.missingProperty("connectionParams", "connectionParams", reader),
                    userAction,
                    geofence,
                    mask0,
                    null,
                )
            }
        // uid is not a constructor parameter, so it is assigned after construction; when the key
        // was absent the instance keeps the uid it already had.
        localResult.uid = uid ?: localResult.uid
        return localResult
    }

    /**
     * Emits keys in the same order as the options list, including uid, so fromJson can read the
     * output back; nullable properties are handed to their adapters as they are.
     */
    override fun toJson(
        writer: JsonWriter,
        value: LocationModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("altitude")
        doubleAdapter.toJson(writer, value.altitude)
        writer.name("speed")
        floatAdapter.toJson(writer, value.speed)
        writer.name("accuracy")
        floatAdapter.toJson(writer, value.accuracy)
        writer.name("bearing")
        floatAdapter.toJson(writer, value.bearing)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.name("geoEventId")
        stringAdapter.toJson(writer, value.geoEventId)
        writer.name("eventType")
        nullableIntAdapter.toJson(writer, value.eventType)
        writer.name("connectionParams")
        connectionParamsAdapter.toJson(writer, value.connectionParams)
        writer.name("userAction")
        stringAdapter.toJson(writer, value.userAction)
        writer.name("geofence")
        nullableGeofenceModelAdapter.toJson(writer, value.geofence)
        writer.name("uid")
        intAdapter.toJson(writer, value.uid)
        writer.endObject()
    }
}
