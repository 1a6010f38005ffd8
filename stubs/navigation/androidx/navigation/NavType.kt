// Stand-in for androidx.navigation.NavType (androidx.navigation 2.8, not served by Maven Central): how a
// route argument is put into and read back from the entry's arguments Bundle.
package androidx.navigation

import android.os.Bundle

abstract class NavType<T>(open val isNullableAllowed: Boolean) {
    abstract fun put(bundle: Bundle, key: String, value: T)
    abstract operator fun get(bundle: Bundle, key: String): T?
    abstract fun parseValue(value: String): T
    open fun serializeAsValue(value: T): String = value.toString()
    open val name: String get() = "nav_type"
}
