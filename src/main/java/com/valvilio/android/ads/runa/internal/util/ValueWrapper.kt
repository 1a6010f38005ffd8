package com.valvilio.android.ads.runa.internal.util

import java.io.Serializable

/**
 * This [Serializable] wrapper can be used for wrapping non-serializable objects. For
 * example: to use floats or doubles as Bundle keys or pass lists as a Bundle
 * value etc. To re-create the actual value of the object from which the
 * wrapper objects was created from, use [unwrap].
 *
 * Note that this class does not provide any new functionality. All it does is
 * to have an explicit type. If your objects are already [Serializable], use
 * them directly instead of wrapping them with this class.
 */
internal class ValueWrapper<T>(val value: T) : Serializable {
    companion object {
        /**
         * Same as calling the constructor.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> wrap(value: T) = ValueWrapper(value)

        // Returns the value held by the given ValueWrapper.
        fun <T> unwrap(wrapper: ValueWrapper<T>): T? = wrapper.value

        /** Returns the wrapped value if it is a [T], otherwise `null`. */
        inline fun <reified T> unwrapAs(ow: ValueWrapper<*>): T? {
            val value = unwrap(ow)
            // The check uses the runtime class. Type arguments are erased, so List<String> accepts
            // any List. A null value gives null.
            return if (value is T) value else null
        }
    }
}
