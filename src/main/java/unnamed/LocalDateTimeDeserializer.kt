/*
 * A Gson deserializer that reads a JSON string as a kotlinx LocalDateTime; both kind branches
 * parse the same way.
 */
package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import kotlinx.datetime.LocalDateTime
import java.lang.reflect.Type

class LocalDateTimeDeserializer(
    val kind: Int,
) : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Any? {
        when (kind) {
            0 -> {
                // The text must be an ISO 8601 date-time or parse throws, and a non-primitive
                // element can already throw inside asString.
                return LocalDateTime.Companion.parse(json.asString)
            }

            else -> {
                return LocalDateTime.Companion.parse(json.asString)
            }
        }
    }
}
