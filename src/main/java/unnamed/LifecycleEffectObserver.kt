/*
 * LifecycleEventObserver that sends each lifecycle event to one of three handlers chosen by mode,
 * casting owner, state and provider to the types that handler needs. Modes 0 and 1 pass the source
 * and event to LifecycleEffectKt.p or g, together with a start/stop or resume/pause effect scope,
 * an ObjectRef holding a DisposableEffectResult, and the effect factory. Other modes add or remove
 * a MenuProvider on a MenuHostHelper.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import java.io.Serializable
import kotlin.jvm.internal.Ref

class LifecycleEffectObserver(
    val owner: Any,
    val state: Serializable,
    val provider: Any,
    val mode: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                LifecycleEffectKt.p(
                    owner as LifecycleStartStopEffectScope,
                    state as Ref.ObjectRef<DisposableEffectResult>,
                    provider as Function1<DisposableEffectScope, DisposableEffectResult>,
                    source,
                    event
                )
            }
            1 -> {
                LifecycleEffectKt.g(
                    owner as LifecycleResumePauseEffectScope,
                    state as Ref.ObjectRef<DisposableEffectResult>,
                    provider as Function1<DisposableEffectScope, DisposableEffectResult>,
                    source,
                    event
                )
            }
            else -> {
                val host = owner as MenuHostHelper
                val handler = host.a
                val menu = host.b
                val minState = state as Lifecycle.State
                val menuProvider = provider as MenuProvider
                
                // upTo(minState) is the event that reaches minState, for example ON_START for
                // STARTED. downFrom(minState) is the event that leaves it, ON_STOP for STARTED.
                // The handler from a runs after each add or remove.
                if (event == Lifecycle.Event.upTo(minState)) {
                    menu.add(menuProvider)
                    handler.run()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // ON_DESTROY is tested before downFrom, so with a minState of CREATED the
                    // destroy event goes to c rather than to the removal branch.
                    host.c(menuProvider)
                } else if (event == Lifecycle.Event.downFrom(minState)) {
                    menu.remove(menuProvider)
                    handler.run()
                }
            }
        }
    }
}
