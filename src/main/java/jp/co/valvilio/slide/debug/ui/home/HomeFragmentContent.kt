/*
 * Builds the home screen as one full-size Box that stacks a pull-to-refresh list, a top bar and,
 * at the bottom, a floating ad overlay. Four remembered values (the active list view, the floating
 * ad view, a visibility request and a hidden flag) are passed to the swipe content, the overlay
 * and the effect helpers below, which can read or replace them. When picture-in-picture is off, a
 * side effect runs instead of the two ad effects. A separate effect watches the shared scroll
 * state and acts each time scrolling stops.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import jp.co.valvilio.slide.debug.TrendDemoActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import timber.log.Timber
import kotlin.math.roundToInt

@Composable
fun HomeFragmentContent(activity: TrendDemoActivity, fragment: HomeFragment) {
    // Full header height; the gap to visibleTabHeight sets the collapsed snap offset, e.g. at
    // density 2 it is 216 - 112 = 104 px.
    val tabHeight = with(LocalDensity.current) { 108.dp.roundToPx() }
    val visibleTabHeight = with(LocalDensity.current) { 56.dp.roundToPx() }
    val activeRecyclerView = remember { mutableStateOf<View?>(null) }
    val fabView = remember { mutableStateOf<View?>(null) }
    val shouldFabViewVisible = remember { mutableStateOf(true) }
    val isFabHidden = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        val isRefreshing by HomeFragment.homeViewModelOf(fragment).isRefreshing
        // The remembered state takes the current view model flag on each recomposition, so the
        // spinner follows refreshes started elsewhere.
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing)
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = HomeFragmentRefreshAction(fragment),
            modifier = Modifier.fillMaxSize(),
            indicatorPadding = PaddingValues(top = 108.dp),
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            },
            content = { HomeFragmentSwipeContent(fragment, activeRecyclerView) }
        )

        // The top bar gets the same LazyListState the list uses, so it can react to the list's
        // scroll.
        val scrollState = HomeFragment.homeViewModelOf(fragment).scrollState
        homeScreenTopBar(
            modifier = Modifier.fillMaxWidth(),
            themeMode = fragment.themeSettingsModel.themeMode,
            userPref = activity.mUserPref,
            userViewModel = HomeFragment.userViewModelOf(fragment),
            listeners = HomeOnClickListeners(activity, fragment),
            lazyListState = scrollState
        )

        // The overlay shows only after an ad view has been set and while it is not hidden; a null
        // close handler is passed when the view model disables closing.
        fabView.value?.let {
            if (!isFabHidden.value) {
                FloatingAdScreen(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    view = it,
                    onCloseBtnClick = if (HomeFragment.homeViewModelOf(fragment).isAdCloseDisabled.value) null else HomeFragmentAdDismissAction(fragment),
                    imageUpdate = HomeFragmentAdStateUpdate(fabView, isFabHidden),
                )
            }
        }
    }

    if (HomeFragment.isPipEnabledOf(fragment)) {
        val topAdView = HomeFragment.topAdViewOf(fragment)
        if (topAdView != null) {
            // Keyed on the view, so the effect restarts when a different top ad view arrives.
            LaunchedEffect(topAdView) {
                HomeFragmentTopAdEffect(fragment, activeRecyclerView, fabView, isFabHidden, shouldFabViewVisible)
            }
        } else {
            // Without a top ad view, both references are cleared during composition, which removes
            // the overlay.
            fabView.value = null
            activeRecyclerView.value = null
        }

        val ad = fragment.topRunaAd
        if (ad != null) {
            LaunchedEffect(ad) {
                HomeFragmentRunaAdEffect(ad, fragment, isFabHidden, fabView, activeRecyclerView)
            }
        }
    } else {
        // SideEffect runs after every successful recomposition, not just once.
        SideEffect { HomeFragmentLifecycleEffect(fragment, activeRecyclerView) }
    }

    // Restarts whenever the view model's adList value changes.
    LaunchedEffect(HomeFragment.homeViewModelOf(fragment).adList) {
        HomeFragmentAdListEffect(fragment)
    }

    LaunchedEffect(HomeFragment.homeViewModelOf(fragment).scrollState) {
        val scrollState = HomeFragment.homeViewModelOf(fragment).scrollState
        val visibleTabThresholdPx = tabHeight - visibleTabHeight
        // The value is true only when scrolling has stopped and some item after the first is
        // visible; distinctUntilChanged and filter let through only the change to true.
        snapshotFlow {
            !scrollState.isScrollInProgress &&
                    scrollState.layoutInfo.visibleItemsInfo.any { itemInfo -> itemInfo.index > 0 }
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { scrollStopped ->
                Timber.d("scroll_state: $scrollStopped")
                // Passes whether the list is back at its first item.
                fragment.restartBannerAnimation(scrollState.firstVisibleItemIndex == 0)

                if (scrollState.firstVisibleItemIndex == 0) {
                    shouldFabViewVisible.value = true
                    val offsetPx = scrollState.firstVisibleItemScrollOffset
                    // Snap a partially scrolled header to fully open or collapsed
                    if (offsetPx < (visibleTabThresholdPx / 2.0f).roundToInt()) {
                        // With a 104 px threshold, an offset of 30 (< 52) opens the header fully,
                        // 80 collapses it to 104, and 104 or more is left alone.
                        scrollState.animateScrollToItem(0)
                    } else if (offsetPx < visibleTabThresholdPx) {
                        scrollState.animateScrollToItem(0, visibleTabThresholdPx)
                    }
                }

                // Runs once per scroll stop, whatever the position.
                fragment.logImpression()
            }
    }
}
