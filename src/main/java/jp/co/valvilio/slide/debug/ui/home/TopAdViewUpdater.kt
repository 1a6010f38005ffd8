/*
 * Copies the fragment's current top ad view into the state, and each call overwrites the previous
 * value.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.runtime.MutableState

internal class TopAdViewUpdater(
    private val fragment: HomeFragment,
    private val topAdViewState: MutableState<View?>
) : () -> Unit {
    override fun invoke() {
        topAdViewState.value = HomeFragment.topAdViewOf(fragment)
    }
}
