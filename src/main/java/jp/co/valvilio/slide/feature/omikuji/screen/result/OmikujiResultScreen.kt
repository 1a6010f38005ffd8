/*
 * Renders the omikuji result page in Jetpack Compose. A stateful entry point reads the result and
 * banner ads from a Hilt view model, then passes plain values and callbacks to a stateless
 * overload that draws everything. The layout shows a title and notes that depend on whether the
 * prize is Nothing, and a Lottie background whose measured width sizes the prize image centred
 * over it. Below that come an optional framed comment and a horizontal banner row that opens a web
 * view on tap. Impression logging shares the banner scroll state with the row, and in debug mode
 * extra controls write a chosen prize or comment back through the repository.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.domain.findActivity
import jp.co.valvilio.slide.feature.home.ui.CardImageComponent
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeAmount
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeImageRes
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiStyle
import jp.co.valvilio.slide.feature.omikuji.screen.dpToSpStyle
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiResultComponent
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiResultDebugComponent
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiResultTextDebugComponent
import jp.co.valvilio.slide.webview.WebViewHelper
import kotlinx.coroutines.launch

/**
 * Stateful overload. It collects the result flow with lifecycle awareness and shows a default
 * OmikujiStatusData until the first emission.
 */
@Composable
fun OmikujiResultScreen(
    viewModel: OmikujiResultViewModel =
        hiltViewModel(),
) {
    val context = LocalContext.current
    val resultState = viewModel.omikujiResultData
        .collectAsStateWithLifecycle(initialValue = OmikujiStatusData())
        .value
    // Until the LiveData holds a value, the list is empty, so the stateless layout hides the
    // banner header and row.
    val bannerList by viewModel.bannerAds.observeAsState(listOf())
    val coroutineScope = rememberCoroutineScope()

    // A null prizeComment becomes an empty string, which the layout treats as having no comment
    // box.
    OmikujiResultScreen(
        prize = resultState.prize,
        prizeComment = resultState.prizeComment ?: "",
        bannerList = bannerList,
        isDebug = viewModel.debugScreen,
        bannerScrollState = viewModel.bannerScrollState,
        bannerImpressionSet = viewModel.impressionSet,
        logImpression = viewModel.logImpression,
        onBannerClick = viewModel.onBannerClick,
        onDebugResultClick = remember<(OmikujiPrize, String) -> Unit>(coroutineScope, viewModel) {
            { prize, prizeComment ->
                coroutineScope.launch {
                    // This runs in the rememberCoroutineScope scope, so a pending write is
                    // cancelled when the screen leaves composition. The enclosing lambda is
                    // remembered on the scope and view model, so recompositions pass the same
                    // instance.
                    viewModel.repository.recordPrize(prize, prizeComment)
                }
            }
        },
    )
    // Keyed on the view model, so the collector starts once and stays active for as long as this
    // composable remains composed.
    LaunchedEffect(viewModel) {
        viewModel.showInAppReviewEvent.collect {
            // When findActivity yields null, that event passes without a review request.
            context.findActivity()?.let(viewModel.inAppReviewHelper::requestUserReview)
        }
    }
}

/**
 * Stateless overload that draws only from its parameters. Its defaults supply a fresh scroll
 * state, no impressions and no-op callbacks, so it can be shown without a view model.
 */
@Composable
fun OmikujiResultScreen(
    prize: OmikujiPrize,
    prizeComment: String,
    bannerList: List<SlideAdModel>,
    isDebug: Boolean,
    bannerScrollState: LazyListState = rememberLazyListState(),
    bannerImpressionSet: Set<SlideAdModel> = emptySet(),
    logImpression: (LazyListState) -> Unit = {},
    onBannerClick: (SlideAdModel) -> Unit = {},
    onDebugResultClick: (OmikujiPrize, String) -> Unit = { _, _ -> },
) {
    // Nothing gets the fixed zero-point text. Any other prize puts toPrizeAmount into the
    // congratulation line, so a prize worth 100 shows 100 before the point suffix.
    val title = if (prize == OmikujiPrize.Nothing) {
        "残念、0ポイント…"
    } else {
        "おめでとうございます！\n${prize.toPrizeAmount()}ポイントGET！"
    }

    val context = LocalContext.current

    // The outer Box lets the debug column overlay the scrolling content at its bottom start.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val styles = OmikujiStyle.defaultStyle
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = title, style = styles.title.dpToSpStyle())
            // The second line is chosen by the same Nothing check: a consolation subtitle for a
            // loss, or a body note about when points are given for a win.
            if (prize == OmikujiPrize.Nothing) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = "今日の助言を読んで運気アップ♪\n明日こそ良い結果が出るかも!?",
                    style = styles.subtitle.dpToSpStyle(),
                )
            } else {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = "*ポイントは2日後に進呈されます",
                    style = styles.body.dpToSpStyle(),
                )
            }
            // Top padding is 16.dp only after the consolation subtitle and 0.dp after the win
            // note, so the two body notes sit together on a win.
            Text(
                modifier = Modifier.padding(
                    top = if (prize == OmikujiPrize.Nothing) {
                        16.dp
                    } else {
                        0.dp
                    },
                ),
                text = "*フリフリおみくじは1日1回のみの挑戦となります",
                style = styles.body.dpToSpStyle(),
            )
            // 200.dp is only the starting value before the first layout. onSizeChanged overwrites
            // it with the measured width, and that state change recomposes the prize image at the
            // new size.
            var containerWidth by remember { mutableStateOf(200.dp) }
            val container = LocalDensity.current
            // The raw animation is the lose or win background, picked by the same Nothing check as
            // the texts.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    if (prize == OmikujiPrize.Nothing) {
                        R.raw.omikuji_result_lose_bg
                    } else {
                        R.raw.omikuji_result_win_bg
                    },
                ),
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                // Full width with a fixed aspect ratio, so the height follows the width. A 360.dp
                // width gives a height of about 227.5.dp.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.5822785f)
                        .onSizeChanged {
                            // The size arrives in pixels and is converted with the current
                            // density. For example, 1080 px at density 3 becomes 360.dp.
                            containerWidth = with(container) { it.width.toDp() }
                        },
                )
                // The image side is 90% of the measured width, so a 360.dp container gives a
                // 324.dp image centred over the animation.
                OmikujiResultComponent(
                    modifier = Modifier.align(Alignment.Center),
                    imageSize = containerWidth * 0.9f,
                    imageRes = prize.toPrizeImageRes(),
                )
            }

            // An empty comment, including a null turned into "" upstream, hides the whole framed
            // box.
            if (prizeComment.isNotEmpty()) {
                // The outer box draws a thick border over a filled background. The inner box is
                // inset 6.dp and draws a thinner border in the same color, which makes a double
                // frame around the comment.
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .border(width = 4.dp, color = Color(0xFFF22424))
                        .background(Color(0xFFFFFBED)),
                ) {
                    Box(
                        modifier = Modifier
                            .padding(6.dp)
                            .fillMaxWidth()
                            .border(width = 2.dp, color = Color(0xFFF22424)),
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(10.dp)
                                .align(Alignment.Center),
                            text = prizeComment,
                            style = styles.prizeComment.dpToSpStyle(),
                        )
                    }
                }
            }

            // The header and banner row appear only when at least one banner exists.
            if (bannerList.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
                    text = "色んな楽天サービスご利用で\n運気が上がるかも！？",
                    style = styles.resultBannerTitle.dpToSpStyle(),
                )
                // A 146.dp row holding 130.dp cards centred vertically leaves 8.dp above and below
                // each card. The row uses the same state object that is later passed to
                // logImpression.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(146.dp)
                        .background(Color(0xB4FFFFFF)),
                    state = bannerScrollState,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    items(bannerList) { item ->
                        CardImageComponent(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(130.dp)
                                .clickable {
                                    // The click is reported to onBannerClick before the web view
                                    // Activity is started.
                                    onBannerClick(item)
                                    context.startActivity(
                                        WebViewHelper.newIntent(
                                            context,
                                            item,
                                            "Omikuji",
                                            "0",
                                            ScreenType.ALL,
                                        ),
                                    )
                                }
                                .then(
                                    if (!isDebug) {
                                        // Outside debug mode, no border is added. In debug mode,
                                        // banners in bannerImpressionSet get a blue 1.dp border
                                        // and all others a transparent one, so logged impressions
                                        // are visible.
                                        Modifier
                                    } else {
                                        Modifier.border(
                                            width = 1.dp,
                                            color = if (item in bannerImpressionSet) {
                                                Color.Blue
                                            } else {
                                                Color.Transparent
                                            },
                                        )
                                    },
                                ),
                            thumbnail = item.adImageSet.mdpi,
                        )
                    }
                }
            }
            // Bottom spacing keeps the last content clear of the scroll end.
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Keyed on bannerList, so logImpression runs on the first composition and again each time
        // a different list arrives. Scrolling by itself does not restart this effect.
        LaunchedEffect(bannerList) {
            logImpression(bannerScrollState)
        }

        // The debug column is declared after the scrolling column, so it is drawn on top of it.
        if (isDebug) {
            Column(
                modifier = Modifier.align(Alignment.BottomStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Saves the prize picked in the debug selection, keeping the current comment.
                OmikujiResultDebugComponent(modifier = Modifier.fillMaxWidth(), prize = prize) {
                    onDebugResultClick(it, prizeComment)
                }
                // Edits the comment text for the current prize.
                OmikujiResultTextDebugComponent(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    prize = prize,
                    comment = prizeComment,
                ) {
                    // Saves the edited comment and keeps the prize unchanged, so only the comment
                    // changes in the record.
                    onDebugResultClick(prize, it)
                }
            }
        }
    }
}
