/*
 * Pointer input handler that returns immediately without reading or consuming any pointer events.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

object NoOpPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // no op
    }
}
