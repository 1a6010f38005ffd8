package com.valvilio.android.ads.core.lang

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * An empty array comes back when there is no generic superclass, as for Object, interfaces and
 * primitives. A plain superclass comes back as the only element, and a parameterized one gives its
 * type arguments.
 */
fun Class<*>.getTypes(): Array<out Type> {
    val type = genericSuperclass ?: return arrayOf()

    if (type is ParameterizedType) return type.actualTypeArguments
    return if (type is Class<*>) arrayOf(type) else arrayOf()
}

fun Class<*>.isEqualType(klass: Class<*>): Boolean {
    // Assignability covers reference types. The name check adds primitive and boxed pairs, so
    // int.class matches Integer in either direction.
    return isAssignableFrom(klass) || isSameTypeName(klass)
}

/**
 * Checks that given |klass| has same instance type when one or both of them are primitive,
 * by comparing the name of the reference type of the primitive one.
 *
 * e.g.
 *      Integer.TYPE.isSameTypeName(Integer::class.java) will return true
 *
 * @param klass
 * @return true if |klass| has same instance type, otherwise, false
 */
fun Class<*>.isSameTypeName(klass: Class<*>): Boolean {
    if (isPrimitive && klass.isPrimitive) {
        return toReferenceTypeName().equals(klass.toReferenceTypeName())
    } else if (isPrimitive) {
        return toReferenceTypeName().equals(klass.name)
    } else if (klass.isPrimitive) {
        return klass.toReferenceTypeName().equals(name)
    }
    // Two non-primitive classes never match by name here, even when their names are equal.
    return false
}


inline fun String?.notBlank(block: (String) -> Unit) {
    if (!isNullOrBlank()) {
        block.invoke(this)
    }
}


/**
 * Gets the internal reference type name, if appropriate.
 */
fun Class<*>.toReferenceTypeName(): String {
    if (isPrimitive) {
        // void is primitive too and falls to the empty-string branch.
        return when (name) {
            "int" -> Integer::class.java.name
            "long" -> "java.lang.Long"
            "double" -> "java.lang.Double"
            "float" -> "java.lang.Float"
            "boolean" -> "java.lang.Boolean"
            "short" -> "java.lang.Short"
            "byte" -> "java.lang.Byte"
            "char" -> "java.lang.Character"
            else -> ""
        }
    }

    // Any non-primitive class gives the empty string, so callers compare it against the other
    // class's plain name instead.
    return ""
}
