/*
 * Clears the held popup view and sets the paired flag to true in one call.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.runtime.MutableState

internal class ResetPopupState(
    private val viewState: MutableState<View?>,
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewState.value = null
        flagState.value = true
    }
}
