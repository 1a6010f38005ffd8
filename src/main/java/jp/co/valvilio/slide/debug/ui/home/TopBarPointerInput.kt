package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Returns at once, so the pointer block installs no gesture handling.
 */
private suspend fun PointerInputScope.topBarPointerInput() {
    // no pointer input is handled
}
