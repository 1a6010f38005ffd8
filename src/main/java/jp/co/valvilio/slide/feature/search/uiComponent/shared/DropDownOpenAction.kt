/*
 * Builds a click handler that sets expanded to true, launches a coroutine in the given scope that
 * only waits 100 ms, and sets menuVisible to false.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun DropDownOpenAction(
    scope: CoroutineScope,
    expanded: MutableState<Boolean>,
    menuVisible: MutableState<Boolean>
): () -> Unit = {
    expanded.value = true
    scope.launch {
        delay(100)
    }
    menuVisible.value = false
}
