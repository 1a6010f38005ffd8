/*
 * Converts GeofenceModel to and from JSON for Moshi using ten keys. fromJson reads each key into a
 * local and keeps a bitmask of which defaultable constructor arguments appeared. It then builds
 * the object with the plain constructor, or, when a default is needed, through Kotlin's synthetic
 * default constructor, found by reflection and cached. uid and transitionAction are set after
 * construction because they are not constructor parameters. toJson writes the same ten keys in a
 * fixed order.
 */
package com.valvilio.geosdk.storage

import com.valvilio.geosdk.data.TransitionAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeofenceModelJsonAdapter(moshi: Moshi) : JsonAdapter<GeofenceModel>() {

    /**
     * The order of these keys fixes the indices that selectName returns, from 0 for latitude to 9
     * for uid. Reordering this list means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
        "name", "radius", "dwellTime", "externalId", "transitionType", "id", "transitionAction", "uid")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "latitude")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "radius")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "dwellTime")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(),
        "transitionType")

    private val nullableTransitionActionApi29ListAdapter: JsonAdapter<List<TransitionAction>> = moshi.adapter(Types.newParameterizedType(List::class.java, TransitionAction::class.java), emptySet(),
        "transitionAction")

    @Volatile
    private var constructorRef: Constructor<GeofenceModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(GeofenceModel)"
    }

    override fun fromJson(reader: JsonReader): GeofenceModel {
        var result: GeofenceModel
        var latitude: Double? = null
        var longitude: Double? = null
        var name: String? = null
        var radius: Float? = null
        var dwellTime: Int? = null
        var externalId: String? = null
        var transitionType: IntArray? = null
        var transitionActionApi29: List<TransitionAction>? = null
        // This flag tells an absent transitionAction key apart from an explicit JSON null, since
        // both leave the local null.
        var transitionActionApi29IsPresent = false
        var id: Int? = null
        var uid: Int? = null
        // Bitmask for the default constructor: every bit starts set, meaning "use the default".
        // Reading externalId clears bit 0x20 and reading transitionType clears bit 0x40. Bit 0x80,
        // for transitionMap, is never cleared, so that parameter always takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options, transitionMap among them, are skipped along with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw on an explicit JSON null. A missing key is checked only
                // after endObject.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> radius = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius", reader)
                4 -> dwellTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dwellTime", "dwellTime", reader)
                5 -> {
                    externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId",
                        "externalId", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    transitionType = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transitionType",
                        "transitionType", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                8 -> {
                    transitionActionApi29 = nullableTransitionActionApi29ListAdapter.fromJson(reader)
                    transitionActionApi29IsPresent = true
                }
                9 -> uid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid",
                    "uid", reader)
                
            }
        }
        reader.endObject()
        // -1 with 0x20 and 0x40 cleared is -97, so the reflective path runs unless both keys were
        // read. Example: only externalId present gives -1 & ~0x20 = -33, so transitionType falls
        // back to its IntArray(3) default.
        if (mask0 != -97) {
            // The synthetic signature is the ten constructor parameter types, then an Int mask and
            // the default-constructor marker.
            val localConstructor: Constructor<GeofenceModel> = this.constructorRef ?: GeofenceModel::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                IntArray::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!
                .also { this.constructorRef = it }
            // externalId and transitionType may be null here. The constructor ignores any argument
            // whose mask bit is set and uses the default instead.
            result = localConstructor.newInstance(
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                radius ?: throw Util.missingProperty("radius", "radius", reader),
                dwellTime ?: throw Util.missingProperty("dwellTime", "dwellTime", reader),

                externalId,
                transitionType,
                null,
                id ?: throw Util.missingProperty("id", "id", reader),
                mask0,
                null)
        } else {
            // The null checks on externalId and transitionType cannot fire here, because their
            // bits are cleared only after a non-null read.
            result = GeofenceModel(
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                radius ?: throw Util.missingProperty("radius", "radius", reader),
                dwellTime ?: throw Util.missingProperty("dwellTime", "dwellTime", reader),
                externalId ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                transitionType ?: throw NullPointerException("null cannot be cast to non-null type kotlin.IntArray"),
                null,
                id ?: throw Util.missingProperty("id", "id", reader))
        }

        // Only an explicit key overwrites transitionAction, and that includes an explicit null.
        if (transitionActionApi29IsPresent) {
            result.transitionAction = transitionActionApi29
        }
        // A missing uid leaves the class's initial 0.
        result.uid = uid ?: result.uid
        return result
    }

    override fun toJson(writer: JsonWriter, value: GeofenceModel?) {
        if (value == null) {
            // A top-level null is rejected. Callers that need to write null must wrap the adapter
            // in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every call writes all ten key names in this order.
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("radius")
        floatAdapter.toJson(writer, value.radius)
        writer.name("dwellTime")
        intAdapter.toJson(writer, value.dwellTime)
        writer.name("externalId")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("transitionType")
        intArrayAdapter.toJson(writer, value.transitionType)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("transitionAction")
        nullableTransitionActionApi29ListAdapter.toJson(writer, value.transitionAction)
        writer.name("uid")
        intAdapter.toJson(writer, value.uid)
        writer.endObject()
    }
}
