/*
 * Shows the shorts feed as a vertical pager over a themed background, with loading dots until
 * content is ready, a tutorial overlay, a close button and a status-bar gradient. ShortsScreen
 * keeps tracking state (last settled page, view count, engagement time, engaged id, current
 * player) in remembered Compose state. ShortsFeed callbacks fill that state in, and a settled-page
 * collector reports views and impressions to ShortsEventHandler and then resets it. Once the
 * feed's last page has loaded, the list is doubled and LoopInfinitely moves the pager between the
 * two copies so swiping appears endless. Back presses, the close button and ON_STOP each pass the
 * current tracking values to the handler.
 */
package jp.co.valvilio.slide.feature.shorts.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.Player
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsEventHandler
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsState
import jp.co.valvilio.slide.feature.shorts.ui.component.LocalShortsTheme
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsFeed
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsTutorialOverlay
import jp.co.valvilio.slide.feature.shorts.ui.component.loadingDots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import timber.log.Timber

/**
 * firstShortEmbedIndex is only passed on as ShortsFeed's beyondViewportPageCount. All state below
 * is remember-scoped, so it survives recomposition but not leaving composition.
 */
@Composable
internal fun ShortsScreen(
    uiState: ShortsState,
    firstShortEmbedIndex: Int,
    shortsEventHandler: ShortsEventHandler,
) {
    // Position within the undoubled feed, used for onContentView and onContentClick; with five
    // feed items, pager page 7 maps to 2.
    var currentPageIndex by remember { mutableIntStateOf(0) }
    // Null until the first settle, so no impression is reported for the very first page shown.
    var lastSettledIndex by remember { mutableStateOf<Int?>(null) }
    // viewCount grows via incrementWatchTime, adViewTime and engagedAdId are set by
    // onVideoStartPlaying, and all three are cleared after an impression is reported.
    var viewCount by remember { mutableIntStateOf(0) }
    var adViewTime by remember { mutableStateOf<LocalDateTime?>(null) }
    var engagedAdId by remember { mutableStateOf<String?>(null) }
    // Set by onPageRendered and cleared after it is paused when a non-video page settles.
    var player by remember { mutableStateOf<Player?>(null) }
    val feedSize = uiState.shortsFeed.feedContent.size
    // Keyed on shortsFeed so a new feed object rebuilds the list; for a fully loaded feed [A, B,
    // C] the pager gets [A, B, C, A, B, C].
    val items by remember(uiState.shortsFeed) {
        val feedContent = uiState.shortsFeed.feedContent
        derivedStateOf {
            // Once the whole feed is loaded it is doubled so the pager can wrap around
            if (uiState.shortsFeed.hasLoadedLastPage && feedSize > 0) {
                List(feedSize * 2) { feedContent[it % feedSize] }
            } else {
                feedContent
            }
        }
    }

    // The page-count lambda reads items, so the pager count follows the doubling.
    val pagerState =
        rememberPagerState(initialPage = 0, pageCount = { items.size })
    // Toggled by the mute button and passed to ShortsFeed as muted.
    var isExpanded by remember { mutableStateOf(false) }

    // Handle swipe context
    LaunchedEffect(items) {
        // Keyed on items so a rebuilt list restarts collection; distinctUntilChanged skips repeats
        // of the same settled page.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page ->
                if (items.isEmpty()) return@collect
                val previousIndex = lastSettledIndex
                // The previous page's tracking values are reported only when that page was a
                // Video, then reset so they don't carry into the next page.
                if (previousIndex != null && items[previousIndex] is ShortsContent.Video) {
                    shortsEventHandler.onAdImpression(engagedAdId, adViewTime, viewCount)
                    viewCount = 0
                    adViewTime = null
                    engagedAdId = null
                }
                val current = items[page]
                // Maps doubled indices back into the feed, so both copies of an item report the
                // same index.
                currentPageIndex = page % uiState.shortsFeed.feedContent.size

                // Handle content view count
                shortsEventHandler.onContentView(currentPageIndex, current)

                // Handle player pause (if current not ad)
                if (current !is ShortsContent.Video) {
                    // Leaving video content clears engagement, then pauses and rewinds the player;
                    // pause or seek errors are only logged.
                    engagedAdId = null
                    adViewTime = null
                    try {
                        player?.pause()
                        player?.seekTo(0L)
                        player = null
                    } catch (e: Exception) {
                        Timber.tag("Shorts-UI-Compose")
                        Timber.i("Error $e pausing player when settled at index=$page")
                    }
                }

                // Stored after reporting so the next settle judges the page just shown.
                lastSettledIndex = page
            }
    }

    // Receives the undoubled feedSize, which is the offset between the two copies.
    LoopInfinitely(pagerState, feedSize, uiState.shortsFeed.hasLoadedLastPage)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalShortsTheme.current.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        // The pager is composed only when not loading and items exist; otherwise loadingDots fills
        // the box.
        if (!uiState.isLoading && items.isNotEmpty()) {
            // onVideoStartPlaying records the engaged id with the local time; onPageRendered keeps
            // the newest player and silences it while the tutorial is unseen.
            ShortsFeed(
                modifier = Modifier.fillMaxSize(),
                pagerState = pagerState,
                autoPlay = uiState.hasTutorialBeenSeen,
                beyondViewportPageCount = firstShortEmbedIndex,
                engagedPointAds = uiState.engagedAdIds,
                shortsContent = items,
                muted = isExpanded,
                onVideoStartPlaying = { adId -> // On ad engaged trigger
                    engagedAdId = adId
                    adViewTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                },
                onPageRendered = { videoPlayer ->
                    player = videoPlayer
                    if (!uiState.hasTutorialBeenSeen) videoPlayer.volume = 0f
                },
                onContentClick = { data ->
                    shortsEventHandler.onContentClick(currentPageIndex, data)
                },
                incrementWatchTime = { viewCount++ },
                onMuteClicked = { isExpanded = !isExpanded },
            )
            // Visible until the tutorial is marked seen; on exit it slides up over 600 ms while
            // fading out over 300 ms.
            AnimatedVisibility(
                visible = !uiState.hasTutorialBeenSeen,
                enter = fadeIn(initialAlpha = 1f),
                exit = slideOutVertically(
                    animationSpec = tween(600),
                    targetOffsetY = { -it },
                ) + fadeOut(animationSpec = tween(300)),
            ) {
                // A swipe calls onRetry, then restores volume and starts the current player if it
                // is not already playing.
                ShortsTutorialOverlay(
                    onSwipe = {
                        shortsEventHandler.onRetry()
                        player?.let {
                            it.volume = 1f
                            if (!it.isPlaying) it.play()
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        } else {
            loadingDots()
        }
        // Reports the current tracking values via onAdClick without resetting them.
        IconButton(
            onClick = {
                shortsEventHandler.onAdClick(engagedAdId, adViewTime, viewCount)
            },
            modifier = Modifier
                .statusBarsPadding()
                .padding(16.dp)
                .align(Alignment.TopEnd)
                .size(32.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Close",
            )
        }

        // Top gradient overlay
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 10.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Black.copy(alpha = 0.3f), Color.Transparent),
                    ),
                ),
        )
    }
    // Handle back btn
    BackHandler {
        // Back presses are routed to onAdView with the current tracking values instead of the
        // default back action.
        shortsEventHandler.onAdView(engagedAdId, adViewTime, viewCount)
    }
    // Handle view count update on lifecycle
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        // On stop only viewCount is reset; engagedAdId and adViewTime stay for a later report.
        shortsEventHandler.onAdImpression(engagedAdId, adViewTime, viewCount)
        viewCount = 0
    }
}

/**
 * Keeps a doubled feed feeling endless by jumping between equivalent pages of its two copies,
 * counting forward wraps in loopCount so that reaching page 0 jumps forward only after at least
 * one wrap.
 */
@Composable
fun LoopInfinitely(
    pagerState: PagerState,
    feedSize: Int,
    hasLoadedLastPage: Boolean,
) {
    // How many times the end of a fully loaded feed has been wrapped around
    var loopCount by remember { mutableIntStateOf(0) }

    // Keyed on pageCount so the doubling restarts the collector; collectLatest drops handling of a
    // page once a newer one arrives.
    LaunchedEffect(pagerState.pageCount) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collectLatest { page ->
                if (pagerState.pageCount == 0) return@collectLatest
                // One-based, so the first page is 1 and the last equals pageCount.
                val pageNumber = page + 1
                val pageCount = pagerState.pageCount
                // On the first page after a wrap, jumps to feedSize, the same item in the second
                // copy; with five items, page 0 goes to page 5.
                if (pageNumber == 1) {
                    if (loopCount > 0) {
                        Timber.tag("Shorts-UI-Compose")
                        Timber.e("first page ($page reached, scrolling to equivalent index = $feedSize (pg${feedSize + 1}")
                        loopCount--
                        CoroutineScope(Dispatchers.Main).launch {
                            pagerState.scrollToPage(feedSize)
                        }
                    }
                } else if (pageNumber == pageCount) {
                    // Only wraps of a fully loaded feed are counted.
                    if (hasLoadedLastPage) {
                        loopCount++
                    }
                    // Last item of the first copy; with five items and ten pages, page 9 goes to
                    // page 4, the same content. When the feed is not doubled, pageCount equals
                    // feedSize, so this target is the current page.
                    val equivalentIndex = feedSize - 1
                    Timber.tag("Shorts-UI-Compose")
                    Timber.e("last page ($page reached, scrolling to equivalent index = $equivalentIndex (pg$feedSize")
                    CoroutineScope(Dispatchers.Main).launch {
                        pagerState.scrollToPage(equivalentIndex)
                    }
                }
            }
    }
}
