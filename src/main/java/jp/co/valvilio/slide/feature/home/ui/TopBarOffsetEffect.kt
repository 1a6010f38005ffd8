/*
 * Shrinks a top bar height as the list scrolls: while item 0 is first visible, offset becomes
 * maxHeight minus the scroll offset in dp, never below minHeight.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.max
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun TopBarOffsetEffect(
    listState: LazyListState,
    density: Density,
    minHeight: Dp,
    maxHeight: Dp,
    offset: MutableState<Dp>
) = LaunchedEffect(Unit) {
    // For maxHeight 120.dp and minHeight 56.dp, a scroll of 40dp gives 80.dp and a scroll of 90dp
    // gives 56.dp; once item 0 scrolls away, offset keeps its last value.
    snapshotFlow { listState.firstVisibleItemScrollOffset }
        .distinctUntilChanged()
        .filter { listState.firstVisibleItemIndex == 0 }
        .collect { scrollOffset ->
            offset.value = max(
                minHeight,
                maxHeight - with(density) { scrollOffset.toDp() }
            )
        }
}
