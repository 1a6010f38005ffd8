package com.valvilio.android.ads.runa.internal.util

import java.lang.reflect.Method

/** Utility methods for reflection. */
internal class ReflectionHelper {
    companion object {
        /** Get a [Pair] containing the [Class] and the given [Method]
         * for a given [Class] name and a [Method] name in that Class. If the Class stated
         * does not exist or the [Method] does not exist in that [Class],
         * this method simply returns `null`.
         *
         * @return [Pair]<[Class], [Method]> or `null`.
         */
        fun findDeclaredMethod(className: String, methodName: String, vararg args: Class<*>): Pair<Class<*>, Method>? {
            return try {
                // forName runs the class's static initializers. A missing class or method, or any
                // other Exception, gives null.
                val selectedClass = Class.forName(className)
                // getDeclaredMethod sees private methods of this class only, not inherited ones.
                Pair(selectedClass, selectedClass.getDeclaredMethod(methodName, *args))
            } catch (e: Exception) {
                null
            }
        }

        /** Find a public [Method] by name and the method parameters if there is any. */
        fun findPublicMethod(className: String, methodName: String, vararg args: Class<*>): Pair<Class<*>, Method>? {
            return try {
                val selectedClass = Class.forName(className)
                // getMethod sees public methods only, including inherited ones.
                Pair(selectedClass, selectedClass.getMethod(methodName, *args))
            } catch (e: Exception) {
                null
            }
        }

        /** Invoke a method on a new instance of the receiver class. */
        fun Class<*>.invokeOnNewInstance(method: Method, vararg args: Any): Any? {
            return try {
                // newInstance needs an accessible no-argument constructor. An exception thrown by
                // the method itself also gives null, so that case cannot be told apart from a
                // method returning null.
                method.isAccessible = true
                method.invoke(newInstance(), *args)
            } catch (e: Exception) {
                null
            }
        }

        /** Invoke a method with the given args on the receiver object. */
        fun Any.invokeOn(method: Method, vararg args: Any): Any? {
            return try {
                // Making the method accessible allows private methods to be invoked.
                method.isAccessible = true
                method.invoke(this, *args)
            } catch (e: Exception) {
                null
            }
        }
    }
}
