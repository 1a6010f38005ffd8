/*
 * Renders a vertical, page-by-page feed of shorts in which each page shows one item from
 * shortsContent, picked by index, through the UI for that item's kind: a video or one of three ad
 * kinds. Ad pages turn a tap into the matching ShortsContentClickData and send it to
 * onContentClick. Video pages get the pager state, their index and the playback callbacks so they
 * can react to paging. The private wrapper below keys pages by content id and gives each page a
 * full-size BoxScope, which is why the ad pages can use align.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsContentClickData
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsCouponUi
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsPointAdUi
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsRppUi
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsVideoUi

/**
 * Engagement for a point ad is judged only by whether its id is in engagedPointAds, so adding an
 * id to that set re-renders the ad as engaged.
 */
@Composable
internal fun ShortsFeed(
    modifier: Modifier,
    pagerState: PagerState,
    autoPlay: Boolean,
    beyondViewportPageCount: Int,
    engagedPointAds: Set<String>,
    shortsContent: List<ShortsContent>,
    muted: Boolean,
    onVideoStartPlaying: (String) -> Unit,
    onPageRendered: (player: Player) -> Unit,
    onContentClick: (data: ShortsContentClickData) -> Unit,
    incrementWatchTime: () -> Unit,
    onMuteClicked: () -> Unit,
) {
    // This resolves to the private wrapper below because of the shortsContent argument. Indexing
    // shortsContent[index] assumes the pager's page count is no larger than the list, since any
    // page past the end would throw.
    VerticalPager(
        modifier = modifier,
        state = pagerState,
        shortsContent = shortsContent,
        beyondViewportPageCount = beyondViewportPageCount,
    ) { index ->
        when (val content = shortsContent[index]) {
            is ShortsContent.RppAd -> ShortsRppUi(
                modifier = Modifier
                    .safeContentPadding()
                    .align(Alignment.Center)
                    .fillMaxSize(),
                rppContent = content,
                onClick = remember(onContentClick, content) {
                    {
                        // A tap on the ad card goes through onContentClick with the ad as click data.
                        // Remembering by callback and content keeps the lambda instance stable
                        // while the page content is unchanged.
                        onContentClick(
                            ShortsContentClickData.RppAd(
                                content = content,
                            )
                        )
                    }
                },
            )

            is ShortsContent.PointAd -> ShortsPointAdUi(
                modifier = Modifier
                    .safeContentPadding()
                    .align(Alignment.Center)
                    .fillMaxSize(),
                pointAd = content,
                isEngaged = content.id in engagedPointAds,
                onClick = remember(onContentClick, content) {
                    {
                        // Mirrors the other ad pages: the lambda is remembered by callback and
                        // content, so it stays the same instance while the page content is
                        // unchanged.
                        onContentClick(
                            ShortsContentClickData.PointAd(
                                content = content,
                            )
                        )
                    }
                },
            )

            is ShortsContent.CouponAd -> ShortsCouponUi(
                modifier = Modifier
                    .safeContentPadding()
                    .fillMaxSize()
                    .align(Alignment.Center),
                couponContent = content,
                onClick = remember(onContentClick, content) {
                    {
                        // Coupon taps use the same pattern, wrapping the content in CouponAd click
                        // data.
                        onContentClick(
                            ShortsContentClickData.CouponAd(
                                content = content,
                            )
                        )
                    }
                },
            )

            is ShortsContent.Video -> ShortsVideoUi(
                modifier = Modifier.fillMaxSize(),
                pagerState = pagerState,
                content = content,
                index = index,
                navigateToBack = !autoPlay,
                showErrorDialog = muted,
                onVideoStartPlaying = remember(onVideoStartPlaying, content) {
                    { onVideoStartPlaying(content.id) }
                },
                onPageRendered = onPageRendered,
                onContentClick = onContentClick,
                incrementWatchTime = incrementWatchTime,
                onMuteClick = onMuteClicked,
            )
        }
    }
}

/**
 * A wrapper for [VerticalPager] that places each page in a full-size [Box] and keys pages by their content.
 */
@Composable
private fun VerticalPager(
    modifier: Modifier,
    state: PagerState,
    beyondViewportPageCount: Int,
    shortsContent: List<ShortsContent>,
    itemContent: @Composable BoxScope.(index: Int) -> Unit,
) {
    // Pages are keyed by content id, so pager state follows items when the list is reordered or
    // items are inserted. Ids must be unique, because lazy layouts reject duplicate keys. The key
    // lambda is rebuilt only when the list instance changes, so it always reads the current list.
    val itemKey = remember(shortsContent) { { index: Int -> shortsContent[index].id } }
    // beyondViewportPageCount sets how many pages on each side of the visible one stay composed.
    // For example, a value of 1 keeps the previous and next pages ready.
    VerticalPager(
        state = state,
        modifier = modifier,
        pageContent = {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The pager's page index is passed through unchanged, and the page content runs
                // inside a full-size box aligned to the top start.
                itemContent(it)
            }
        },
        key = itemKey,
        beyondViewportPageCount = beyondViewportPageCount,
    )
}
