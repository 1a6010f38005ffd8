// Stand-in for androidx.navigation.NavDestination and NavGraphBuilder (androidx.navigation 2.8, not served
// by Maven Central): a destination is a route (a plain string, or a @Serializable class's serial name) with
// the argument types its route class needs; the builder collects the destinations of a NavHost.
package androidx.navigation

import androidx.compose.runtime.Composable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.serializer
import kotlin.reflect.KType

open class NavDestination(val route: String?, val id: Int = route?.hashCode() ?: 0) {
    /** The fragment class a fragment destination shows. */
    internal var className: String? = null
    var label: CharSequence? = null
    internal var serializer: KSerializer<*>? = null
    internal var argTypes: Map<SerialDescriptor, NavType<*>> = emptyMap()
    internal var content: (@Composable androidx.compose.animation.AnimatedContentScope.(NavBackStackEntry) -> Unit)? = null

    override fun toString(): String = "NavDestination(route=$route)"
}

class NavGraphBuilder internal constructor(val provider: Any?, val startDestination: Any, val route: String?) {
    internal val destinations = LinkedHashMap<String, NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations[destination.route!!] = destination
    }
}

internal fun argTypesOf(typeMap: Map<KType, NavType<*>>): Map<SerialDescriptor, NavType<*>> =
    typeMap.entries.associate { (type, navType) -> serializer(type).descriptor to navType }

/** The route of a route object: its serial name, which is also the route its destination is registered under. */
internal fun routeOf(route: Any): String = if (route is String) route else route::class.java.let {
    serializer(it).descriptor.serialName
}
