/*
 * Acts as a visibility callback. It records the new visibility in state. On becoming visible, it
 * calls onVisible and starts a coroutine that waits until it is cancelled and then sets ended to
 * true. On becoming hidden, it cancels that coroutine and sets ended to true.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class VisibilityChangeHandler(
    val onVisible: () -> Unit,
    val job: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val visible: MutableState<Boolean>,
    val ended: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        this.visible.value = visible
        if (visible) {
            onVisible()
            // Any earlier job is cancelled before it is replaced, so only one waiting job is held
            // in the shared reference.
            job.element?.cancel()
            job.element = scope.launch {
                try {
                    awaitCancellation()
                } finally {
                    ended.value = true
                }
            }
        } else {
            job.element?.cancel()
            ended.value = true
        }
    }
}
