// Stand-in for androidx.navigation.NavController and NavHostController (androidx.navigation 2.8, not
// served by Maven Central): a working back stack of NavBackStackEntry over the destinations a NavHost
// registers, navigated by string route or by @Serializable route object, observable as compose state.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

open class NavController(val context: Context) {
    internal val destinations = LinkedHashMap<String, NavDestination>()
    private val stack = mutableStateListOf<NavBackStackEntry>()
    private val currentEntryFlow = MutableStateFlow<NavBackStackEntry?>(null)
    private var hostState = Lifecycle.State.CREATED
    private var hostOwner: LifecycleOwner? = null
    private val hostObserver = LifecycleEventObserver { owner, _ ->
        hostState = owner.lifecycle.currentState
        stack.forEach { it.hostLifecycleState = hostState }
    }

    val currentBackStack: StateFlow<List<NavBackStackEntry>> get() = MutableStateFlow(stack.toList())
    val currentBackStackEntryFlow: StateFlow<NavBackStackEntry?> get() = currentEntryFlow
    val backStack: List<NavBackStackEntry> get() = stack
    open val currentBackStackEntry: NavBackStackEntry? get() = stack.lastOrNull()
    val previousBackStackEntry: NavBackStackEntry? get() = stack.getOrNull(stack.size - 2)
    open val currentDestination: NavDestination? get() = currentBackStackEntry?.destination

    fun setLifecycleOwner(owner: LifecycleOwner) {
        if (owner === hostOwner) return
        hostOwner?.lifecycle?.removeObserver(hostObserver)
        hostOwner = owner
        owner.lifecycle.addObserver(hostObserver)
    }

    open val navInflater: NavInflater get() = NavInflater(context)

    /** A graph of fragment destinations; only a NavHostFragment's controller shows one. */
    open fun setGraph(graph: NavGraph, startDestinationArgs: Bundle? = null): Unit =
        throw UnsupportedOperationException("A NavGraph is shown by a NavHostFragment's NavController")

    open fun setGraph(graphResId: Int) = setGraph(navInflater.inflate(graphResId), null)

    internal fun setGraph(builder: NavGraphBuilder) {
        destinations.clear()
        destinations.putAll(builder.destinations)
        if (stack.isEmpty()) {
            val start = builder.startDestination
            if (start is String) navigate(start) else navigate(start)
        }
    }

    private fun destinationFor(route: String): NavDestination =
        destinations[route] ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph")

    fun navigate(route: String, navOptions: NavOptions? = null) =
        push(destinationFor(route), null, navOptions)

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) =
        navigate(route, NavOptionsBuilder().apply(builder).build())

    fun <T : Any> navigate(route: T, navOptions: NavOptions? = null) {
        if (route is String) return navigate(route, navOptions)
        val destination = destinationFor(routeOf(route))
        @Suppress("UNCHECKED_CAST")
        val serializer = (destination.serializer ?: serializer(route::class.java)) as KSerializer<T>
        push(destination, encodeRoute(serializer, route, destination.argTypes), navOptions)
    }

    fun <T : Any> navigate(route: T, builder: NavOptionsBuilder.() -> Unit) =
        navigate(route, NavOptionsBuilder().apply(builder).build())

    open fun navigate(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        val destination = destinations.values.firstOrNull { it.id == resId }
            ?: throw IllegalArgumentException("Navigation destination ${resId} is unknown to this NavController")
        push(destination, args, navOptions)
    }

    private fun push(destination: NavDestination, args: Bundle?, options: NavOptions?) {
        if (options != null) {
            when {
                options.popUpToRoute != null -> popBackStack(options.popUpToRoute, options.popUpToInclusive)
                options.popUpToId != -1 -> popTo({ it.destination.id == options.popUpToId }, options.popUpToInclusive)
            }
            if (options.launchSingleTop && currentDestination === destination) {
                val top = stack.removeAt(stack.size - 1)
                val entry = NavBackStackEntry(context, destination, args, top.id)
                top.maxLifecycle = Lifecycle.State.DESTROYED
                add(entry)
                return
            }
        }
        add(NavBackStackEntry(context, destination, args))
    }

    private fun add(entry: NavBackStackEntry) {
        stack.lastOrNull()?.maxLifecycle = Lifecycle.State.CREATED
        entry.hostLifecycleState = hostState
        entry.maxLifecycle = Lifecycle.State.RESUMED
        stack.add(entry)
        currentEntryFlow.value = entry
    }

    private fun popTo(match: (NavBackStackEntry) -> Boolean, inclusive: Boolean): Boolean {
        val index = stack.indexOfLast(match)
        if (index < 0) return false
        val from = if (inclusive) index else index + 1
        if (from >= stack.size) return false
        while (stack.size > from) stack.removeAt(stack.size - 1).maxLifecycle = Lifecycle.State.DESTROYED
        stack.lastOrNull()?.maxLifecycle = Lifecycle.State.RESUMED
        currentEntryFlow.value = stack.lastOrNull()
        return true
    }

    /** Pops the top entry; false (and nothing popped) when it is the last one. */
    open fun popBackStack(): Boolean {
        if (stack.size <= 1) return false
        return popTo({ it === stack.last() }, true)
    }

    fun popBackStack(route: String, inclusive: Boolean, saveState: Boolean = false): Boolean =
        popTo({ it.destination.route == route }, inclusive)

    fun <T : Any> popBackStack(route: T, inclusive: Boolean, saveState: Boolean = false): Boolean =
        popBackStack(routeOf(route), inclusive)

    open fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean =
        popTo({ it.destination.id == destinationId }, inclusive)

    open fun navigateUp(): Boolean = popBackStack()

    internal fun dispose() {
        hostOwner?.lifecycle?.removeObserver(hostObserver)
    }
}

open class NavHostController(context: Context) : NavController(context)
