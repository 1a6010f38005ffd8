/*
 * Chooses, on each scroll emission, which of two slots gets the top ad view while the other slot
 * is cleared.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class TopAdVisibilityCollector(
    private val homeFragment: HomeFragment,
    private val isExpanded: MutableState<Boolean>,
    private val secondaryView: MutableState<View?>,
    private val primaryView: MutableState<View?>,
    private val isAtTop: MutableState<Boolean>
) : FlowCollector<Boolean> {

    // Moves the top ad view between the two slots depending on scroll state.
    override suspend fun emit(value: Boolean) {
        // Expansion takes priority over scroll position: an expanded ad always stays in the
        // primary slot.
        if (isExpanded.value) {
            secondaryView.value = null
            primaryView.value = HomeFragment.topAdViewOf(homeFragment)
            return
        }

        // Example: not expanded, and first visible index 3 gives value true; with isAtTop true,
        // the view goes to the secondary slot.
        if (value && isAtTop.value) {
            secondaryView.value = HomeFragment.topAdViewOf(homeFragment)
            primaryView.value = null
            return
        }

        secondaryView.value = null
        primaryView.value = HomeFragment.topAdViewOf(homeFragment)
    }
}
