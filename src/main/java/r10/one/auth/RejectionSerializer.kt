/*
 * Converts between JSON rejection objects and Rejection. Decoding walks the object's keys and
 * accepts only a require array. It turns each entry's claims array into a Require holding a set of
 * claim strings. Encoding writes the require list as element 0.
 */
package r10.one.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@OptIn(ExperimentalSerializationApi::class)
internal object RejectionSerializer : KSerializer<Rejection> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Rejection", PrimitiveKind.STRING)

    @Suppress("ComplexMethod")
    override fun deserialize(decoder: Decoder): Rejection {
        // Only a JSON decoder exposes the element tree that is read below.
        val jsonDecoder =
            decoder as? JsonDecoder ?: throw SerializationException("This class can be loaded only by JSON")

        val requires = mutableListOf<Require>()
        val rejection = jsonDecoder.decodeJsonElement() as JsonObject

        // An empty object throws, whereas {"require":[]} decodes to an empty list.
        if (rejection.keys.isEmpty()) {
            throw SerializationException("Rejection body is empty")
        }

        // Any key other than require aborts decoding.
        rejection.keys.forEach { key ->
            when (key) {
                "require" -> {
                    rejection[key]!!.jsonArray.forEach {
                        // Example: {"claims":["a","a","b"]} gives claims {a, b}; factors stay null
                        // because they are never read.
                        val claims =
                            it.jsonObject["claims"]?.jsonArray?.map { it.jsonPrimitive.content }
                                ?.toSet()

                        // An entry lacking a claims array throws, naming the key require.
                        claims?.let {
                            requires.add(Require(it))
                        } ?: throw SerializationException("Element $key is not expected")
                    }
                }
                else -> {
                    throw SerializationException("Element $key is not expected")
                }
            }
        }

        return Rejection(requires)
    }

    override fun serialize(encoder: Encoder, value: Rejection) {
        val composite = encoder.beginStructure(descriptor)

        // The list is written when it is non-null or when the format asks for defaults to be
        // encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.require != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                ListSerializer(Require.serializer()),
                value.require
            )
        }

        composite.endStructure(descriptor)
    }
}
