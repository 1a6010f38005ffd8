// Stand-in for androidx.compose.material.pullrefresh (compose material 1.x, not served by Maven Central):
// PullRefreshState, rememberPullRefreshState, Modifier.pullRefresh and PullRefreshIndicator hand on to the
// served material3 pull-to-refresh.
package androidx.compose.material.pullrefresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@ExperimentalMaterialApi
@OptIn(ExperimentalMaterial3Api::class)
class PullRefreshState internal constructor(
    internal val state: PullToRefreshState,
    internal val refreshing: Boolean,
    internal val onRefresh: () -> Unit,
    internal val threshold: Dp
)

@ExperimentalMaterialApi
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = 80.dp,
    refreshingOffset: Dp = 56.dp
): PullRefreshState {
    val onRefreshState = rememberUpdatedState(onRefresh)
    return PullRefreshState(rememberPullToRefreshState(), refreshing, { onRefreshState.value() }, refreshThreshold)
}

@ExperimentalMaterialApi
@OptIn(ExperimentalMaterial3Api::class)
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    pullToRefresh(state.refreshing, state.state, enabled, state.threshold, state.onRefresh)

@ExperimentalMaterialApi
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = MaterialTheme.colors.primary,
    scale: Boolean = false
) = PullToRefreshDefaults.Indicator(
    state = state.state, isRefreshing = refreshing, modifier = modifier,
    containerColor = backgroundColor, color = contentColor, threshold = state.threshold
)
