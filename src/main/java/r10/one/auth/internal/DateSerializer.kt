/*
 * Converts java.util.Date values to and from a plain string for kotlinx.serialization. Both
 * directions fetch a per-thread DateFormat at each use, so encoding and decoding share one text
 * format and each thread keeps its own formatter.
 */
package r10.one.auth.internal

import java.text.DateFormat
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Date serializer for datetime string.
 */
internal object DateSerializer : KSerializer<Date> {
    // Per-thread formatter shared with the JSON setup
    private val df: DateFormat
        get() = threadLocalDateFormat.get()
            ?: throw IllegalStateException("Cannot acquire date formatter")

    /**
     * The formatter is fetched before any input is read, so a missing formatter fails with
     * IllegalStateException rather than a parse error.
     */
    override fun deserialize(decoder: Decoder): Date {
        return df.parse(decoder.decodeString())
            ?: throw SerializationException("Date format not recognized: [${decoder.decodeString()}]")
    }

    /**
     * The date is declared as a primitive string, so in JSON it appears as a bare string, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        val string = df.format(value)
        encoder.encodeString(string)
    }
}
