// Part of the androidx.navigation 2.8 stand-in: writes a @Serializable route object's properties into a
// Bundle and reads them back (toRoute), with the destination's NavTypes for non-primitive properties.
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
package androidx.navigation

import android.os.Bundle
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

private fun noType(name: String, d: SerialDescriptor): Nothing =
    throw IllegalArgumentException("Route argument '$name' of type ${d.serialName} has no NavType in the typeMap")

private fun SerialDescriptor.isPlain() = kind is PrimitiveKind || kind == SerialKind.ENUM

internal class RouteEncoder(private val bundle: Bundle, private val types: Map<SerialDescriptor, NavType<*>>) : AbstractEncoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()
    private var key = ""
    private var depth = 0

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        key = descriptor.getElementName(index); return true
    }
    override fun beginStructure(descriptor: SerialDescriptor) = apply { depth++ }
    override fun endStructure(descriptor: SerialDescriptor) { depth-- }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        @Suppress("UNCHECKED_CAST")
        val type = types[serializer.descriptor] as NavType<T>?
        when {
            depth > 0 && type != null -> type.put(bundle, key, value)
            depth == 0 || serializer.descriptor.isPlain() -> super.encodeSerializableValue(serializer, value)
            else -> noType(key, serializer.descriptor)
        }
    }

    override fun encodeNull() = bundle.putString(key, null)
    override fun encodeBoolean(value: Boolean) = bundle.putBoolean(key, value)
    override fun encodeInt(value: Int) = bundle.putInt(key, value)
    override fun encodeLong(value: Long) = bundle.putLong(key, value)
    override fun encodeFloat(value: Float) = bundle.putFloat(key, value)
    override fun encodeDouble(value: Double) = bundle.putDouble(key, value)
    override fun encodeString(value: String) = bundle.putString(key, value)
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = bundle.putString(key, enumDescriptor.getElementName(index))
}

internal class RouteDecoder(private val bundle: Bundle, private val types: Map<SerialDescriptor, NavType<*>>) : AbstractDecoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()
    private var index = -1
    private var key = ""
    private var depth = 0

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        while (++index < descriptor.elementsCount) {
            key = descriptor.getElementName(index)
            if (bundle.containsKey(key)) return index
        }
        return CompositeDecoder.DECODE_DONE
    }
    override fun beginStructure(descriptor: SerialDescriptor) = apply { depth++ }

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        @Suppress("UNCHECKED_CAST")
        val type = types[deserializer.descriptor] as NavType<T>?
        return when {
            depth > 0 && type != null -> type[bundle, key] as T
            depth == 0 || deserializer.descriptor.isPlain() -> super.decodeSerializableValue(deserializer)
            else -> noType(key, deserializer.descriptor)
        }
    }

    override fun decodeNotNullMark(): Boolean = bundle.get(key) != null
    override fun decodeBoolean() = bundle.getBoolean(key)
    override fun decodeInt() = bundle.getInt(key)
    override fun decodeLong() = bundle.getLong(key)
    override fun decodeFloat() = bundle.getFloat(key)
    override fun decodeDouble() = bundle.getDouble(key)
    override fun decodeString(): String = bundle.getString(key)!!
    override fun decodeEnum(enumDescriptor: SerialDescriptor) = enumDescriptor.getElementIndex(bundle.getString(key)!!)
}

internal fun <T> encodeRoute(serializer: KSerializer<T>, route: T, types: Map<SerialDescriptor, NavType<*>>): Bundle =
    Bundle().also { RouteEncoder(it, types).encodeSerializableValue(serializer, route) }

/** The route object this entry was navigated to, rebuilt from its arguments. */
inline fun <reified T : Any> NavBackStackEntry.toRoute(): T = toRoute(T::class.java)

fun <T : Any> NavBackStackEntry.toRoute(routeClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    val serializer = (destination.serializer ?: kotlinx.serialization.serializer(routeClass)) as KSerializer<T>
    return RouteDecoder(arguments ?: Bundle(), destination.argTypes).decodeSerializableValue(serializer)
}
