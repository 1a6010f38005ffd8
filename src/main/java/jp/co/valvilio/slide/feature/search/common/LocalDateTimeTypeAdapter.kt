/*
 * Lets Gson convert kotlinx LocalDateTime to and from JSON. It writes the ISO text from toString,
 * reads it back with LocalDateTime.parse, and maps JSON null to null both ways.
 */
package jp.co.valvilio.slide.feature.search.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlinx.datetime.LocalDateTime

class LocalDateTimeTypeAdapter: TypeAdapter<LocalDateTime>() {
    override fun write(out: JsonWriter?, value: LocalDateTime?) {
        out?.value(value?.toString())
    }

    override fun read(input: JsonReader): LocalDateTime? {
        return if (input.peek() != JsonToken.NULL) {
            LocalDateTime.parse(input.nextString())
        } else {
            // The null token must be consumed, or the reader would stay on it.
            input.nextNull()
            null
        }
    }

}
