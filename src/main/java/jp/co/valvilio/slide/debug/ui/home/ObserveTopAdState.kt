/*
 * Clears both top ad slots and the expanded flag, and records whether the list starts at index 0.
 * It then watches the scrolled-past-first-item predicate and lets TopAdVisibilityCollector place
 * the ad view on each emission.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowKt

internal suspend fun observeTopAdState(
    fragment: HomeFragment,
    primaryView: MutableState<View?>,
    secondaryView: MutableState<View?>,
    isExpanded: MutableState<Boolean>,
    isAtTop: MutableState<Boolean>
) {
    primaryView.value = null
    secondaryView.value = null
    isExpanded.value = false
    isAtTop.value = HomeFragment.homeViewModelOf(fragment).scrollState.firstVisibleItemIndex == 0

    FlowKt.e(snapshotFlow { IsScrolledPastFirstItem(fragment)() })
        .collect(TopAdVisibilityCollector(fragment, isExpanded, secondaryView, primaryView, isAtTop))
}
