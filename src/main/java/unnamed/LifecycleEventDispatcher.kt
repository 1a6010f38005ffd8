/*
 * Routes lifecycle events from an owner to one of five handlers selected by kind. first and second
 * hold the two objects that handler needs. Kinds 0, 2 and 3 forward the owner and event to static
 * helpers. Kind 1 and the fallback act here, on a navigator back-stack entry and on a menu
 * provider.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.Job
import java.util.Objects

class LifecycleEventDispatcher(
    val kind: Int,
    val first: Any,
    val second: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (kind) {
            0 -> {
                ComponentActivity.b(first as OnBackPressedDispatcher, second as ComponentActivity, owner, event)
            }

            1 -> {
                // The entry is passed to state.b on ON_RESUME only while it is still in the back
                // stack, and on ON_DESTROY unconditionally; other events change nothing.
                val entry = second as NavBackStackEntry
                (first as FragmentNavigator).apply {
                    if (
                        event == Lifecycle.Event.ON_RESUME &&
                        state.backStack.value.contains(entry)
                    ) {
                        // These calls run only when FragmentNavigator.m() returns true.
                        if (FragmentNavigator.m()) {
                            // String conversions whose results are not used
                            Objects.toString(entry)
                            Objects.toString(owner)
                        }
                        state.b(entry)
                    }

                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (FragmentNavigator.m()) {
                            Objects.toString(entry)
                            Objects.toString(owner)
                        }
                        state.b(entry)
                    }
                }
            }

            2 -> {
                LifecycleController.a(first as LifecycleController, second as Job, owner, event)
            }

            3 -> {
                LifecycleEffectKt.q(first as Lifecycle.Event, second as State<LifecycleEventObserver?>, owner, event)
            }

            else -> {
                // Any kind outside 0 to 3 lands here. Only on ON_DESTROY is the provider passed to
                // c, and every earlier event is ignored.
                val provider = second as MenuProvider
                (first as MenuHostHelper).apply {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        c(provider)
                    }
                }
            }
        }
    }
}
