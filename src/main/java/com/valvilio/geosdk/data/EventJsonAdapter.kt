/*
 * Reads and writes Event as a JSON object with id, prod and payload, where prod may be left out
 * and then takes the default declared on Event. fromJson records in a bitmask whether prod was
 * seen. If it was, fromJson calls the normal constructor; otherwise it calls Kotlin's defaults
 * constructor through reflection and caches that constructor in constructorRef. toJson always
 * writes all three fields.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.AdapterLookup

internal class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "prod", "payload")

    val stringAdapter: JsonAdapter<String> =
        AdapterLookup.createAdapter(moshi, String::class.java, "id", "moshi.adapter(String::cl\u2026, emptySet(),\n      \"id\")")

    val payloadAdapter: JsonAdapter<Payload> =
        AdapterLookup.createAdapter(moshi, Payload::class.java, "payload", "moshi.adapter(Payload::c\u2026tySet(),\n      \"payload\")")

    @Volatile
    var constructorRef: Constructor<Event>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event").append(')')
    }

    override fun fromJson(reader: JsonReader): Event {
        // Starts with every bit set, meaning every default applies; bit 1 stands for prod, the
        // second constructor parameter.
        var mask0 = -1
        var id: String? = null
        var prod: String? = null
        var payload: Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> {
                    prod = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prod", "prod", reader)
                    // Clears bit 1: -1 and 0xfffffffd gives 0xfffffffd, which is -3 as an Int, so
                    // prod's own value is used.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> payload = payloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
            }
        }
        reader.endObject()
        // Equal only when prod was read, so every field has a real value and the plain constructor
        // is enough.
        if (mask0 == 0xfffffffd.toInt()) {
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (prod == null) throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            if (payload == null) throw Util.missingProperty("payload", "payload", reader)
            return Event(id, prod, payload)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Event>? = this.constructorRef
            if (localConstructor == null) {
                // The extra int parameter carries the mask and the marker parameter takes null;
                // with bit 1 still set, prod gets "sdk_geo", and since only prod has a default,
                // the other bits have no effect.
                localConstructor = Event::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), prod,
                payload ?: throw Util.missingProperty("payload", "payload", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("prod")
        stringAdapter.toJson(writer, value_.prod)

        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)

        writer.endObject()
    }
}
