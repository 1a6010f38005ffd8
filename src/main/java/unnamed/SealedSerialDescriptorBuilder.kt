/*
 * Builds the descriptor shape of a sealed class serializer for kotlinx.serialization. Kind 0
 * describes the outer class as a type string followed by a value element. Kind 1 fills that value
 * element with one entry per subclass. Kind 0 creates a kind 1 instance over the same serializer,
 * so both levels read from one SealedClassSerializer.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Builds the descriptor of a sealed class serializer ([kind] 0) or the elements of its subclasses. */
class SealedSerialDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {
    val serializer: SealedClassSerializer<*>

    val kind: Int

    constructor(serializer: SealedClassSerializer<*>, kind: Int) : super() {
        this.serializer = serializer
        this.kind = kind
    }

    override fun invoke(descriptorBuilder: ClassSerialDescriptorBuilder) = when (kind) {
        0 -> {
    describeSealedClass(descriptorBuilder)
}
        else -> {
    describeSubclasses(descriptorBuilder)
}
    }

    @OptIn(InternalSerializationApi::class)
    fun describeSealedClass(descriptorBuilder: ClassSerialDescriptorBuilder) {
        // type becomes element index 0 and value becomes index 1, which is the order in which a
        // decoder sees the elements.
        descriptorBuilder.element("type", String.serializer().descriptor)
        // The inner descriptor is CONTEXTUAL and named after the base class. A base class Shape
        // gives kotlinx.serialization.Sealed<Shape>, and a null simpleName gives Sealed<null>.
        val serialDescriptor: SerialDescriptor = buildSerialDescriptor(
            "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
            SerialKind.CONTEXTUAL,
            builder = SealedSerialDescriptorBuilder(serializer, 1))
        descriptorBuilder.element("value", serialDescriptor)
        // The annotations taken from serializer.b replace any annotations set earlier on this
        // builder.
        descriptorBuilder.annotations = serializer.b
    }

    fun describeSubclasses(descriptorBuilder: ClassSerialDescriptorBuilder) {
        // Each entry of e becomes one element, named by its String key and described by that
        // subclass serializer's descriptor. Element order follows the iteration order of e.
        for (entry in serializer.e.entries) {
            descriptorBuilder.element(entry.key as String, (entry.value as KSerializer<*>).descriptor)
        }
    }

}
