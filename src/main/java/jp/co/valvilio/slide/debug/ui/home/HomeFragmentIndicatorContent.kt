/*
 * Wraps Accompanist's swipe-refresh indicator in a lambda whose parameters match the SwipeRefresh
 * indicator slot, changing only the content colour.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import jp.co.valvilio.slide.R

/**
 * The state and the trigger distance pass through unchanged, so the indicator's drag offset and
 * spin follow the caller's SwipeRefreshState.
 */
internal val HomeFragmentIndicatorContent: @Composable (state: SwipeRefreshState, refreshTriggerDistance: Dp) -> Unit = @Composable { state, refreshTriggerDistance ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = refreshTriggerDistance,
        contentColor = colorResource(id = R.color.rakuten_red),
    )
}
