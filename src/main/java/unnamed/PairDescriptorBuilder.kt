package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Adds the elements of a map entry (key/value) or of a pair (first/second) to a descriptor. */
class PairDescriptorBuilder(
    val firstSerializer: KSerializer<*>,
    val secondSerializer: KSerializer<*>,
    val key: Int
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Element order fixes the serial indices: 0 is key/first, 1 is value/second. Key 0 gives
        // map entry names; any other value gives pair names.
        when (key) {
            0 -> {
                builder.element("key", firstSerializer.descriptor)
                builder.element("value", secondSerializer.descriptor)
            }
            else -> {
                builder.element("first", firstSerializer.descriptor)
                builder.element("second", secondSerializer.descriptor)
            }
        }
    }
}
