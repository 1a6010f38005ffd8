/*
 * Lifecycle observer whose variant picks how an event from the observed owner is applied to the
 * target, which is cast to the type that variant expects. Variant 0 acts only on ON_DESTROY of a
 * fragment, variant 2 pushes the event's target state to a controller's entries, variant 3 tracks
 * started versus stopped, and the rest forward to static helpers.
 */
package unnamed

import java.util.Objects

import kotlinx.coroutines.flow.MutableStateFlow

class LifecycleEventRouter(
    private val target: Any,
    private val variant: Int
) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (variant) {
            0 -> {
                val navigator = target as androidx.navigation.fragment.FragmentNavigator
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    val fragment = source as androidx.fragment.app.Fragment
                    val transitingEntries = navigator.state.transitionsInProgress.value as Iterable<*>
                    // Stays null when no entry id equals the fragment tag, and then nothing else
                    // happens.
                    var transitioningEntry = null as androidx.navigation.NavBackStackEntry?
                    // The last in-progress entry whose id matches the destroyed fragment's tag
                    for (element in transitingEntries) {
                        if ((element as androidx.navigation.NavBackStackEntry).id == fragment.tag) {
                            transitioningEntry = element
                        }
                    }
                    if (transitioningEntry != null) {
                        if (androidx.navigation.fragment.FragmentNavigator.m()) {
                            transitioningEntry.toString()
                            Objects.toString(source)
                        }
                        navigator.state.b(transitioningEntry)
                    }
                }
            }
            
            1 -> {
                androidx.lifecycle.Lifecycle.a(target as MutableStateFlow<androidx.lifecycle.Lifecycle.State>, source, event)
            }
            
            2 -> {
                val controller = target as androidx.navigation.internal.NavControllerImpl
                // The target state is stored before the null check, so it is kept even when the
                // entries are not updated.
                controller.r = event.targetState
                
                if (controller.c != null) {
                    // Looping over a copy keeps the iteration independent of any changes the calls
                    // below make to the original list.
                    val entries = controller.f.toMutableList()
                    for (index in entries.indices) {
                        val entry = entries[index]
                        val handler = entry.h
                        handler.a.hostLifecycleState = event.targetState
                        handler.e = event.targetState
                        handler.a()
                    }
                }
            }
            
            3 -> {
                val registry = target as androidx.savedstate.internal.SavedStateRegistryImpl
                // Other events leave the flag unchanged, so it is true from an ON_START until the
                // next ON_STOP.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    registry.h = true
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    registry.h = false
                }
            }
            
            else -> {
                // Every variant other than 0 to 3 ends here, with the target cast to
                // AbstractComposeView.
                androidx.compose.ui.platform.a(target as androidx.compose.ui.platform.AbstractComposeView, source, event)
            }
        }
    }
}
