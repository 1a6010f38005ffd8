package r10.one.auth.idtoken

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import r10.one.auth.internal.base64.decodeBase64

/**
 * An OpenID Connect ID token (a JWT). [raw] is the token as issued; [claims] are read from its payload,
 * and are empty when the payload cannot be read.
 */
@Serializable(with = IDToken.Serializer::class)
class IDToken(val raw: String) : Parcelable {

    val claims: Map<String, Any?> by lazy { readClaims() ?: emptyMap() }

    /** This token when its payload reads as JSON claims, else null. */
    val parsable: IDToken? get() = if (readClaims() != null) this else null

    private fun readClaims(): Map<String, Any?>? = runCatching {
        Json.parseToJsonElement(String(raw.split('.')[1].decodeBase64(), Charsets.UTF_8)).jsonObject.mapValues { it.value.toValue() }
    }.getOrNull()

    override fun equals(other: Any?) = other is IDToken && other.raw == raw

    override fun hashCode() = raw.hashCode()

    override fun toString() = raw

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(raw)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IDToken> {
            override fun createFromParcel(parcel: Parcel) = IDToken(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<IDToken?>(size)
        }

        private fun JsonElement.toValue(): Any? = when (this) {
            is JsonNull -> null
            is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: content.toDoubleOrNull()
            is JsonArray -> map { it.toValue() }
            is JsonObject -> mapValues { it.value.toValue() }
        }
    }

    object Serializer : KSerializer<IDToken> {
        override val descriptor = PrimitiveSerialDescriptor("r10.one.auth.idtoken.IDToken", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: IDToken) = encoder.encodeString(value.raw)
        override fun deserialize(decoder: Decoder) = IDToken(decoder.decodeString())
    }
}
