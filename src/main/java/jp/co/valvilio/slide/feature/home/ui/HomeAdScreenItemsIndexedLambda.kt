/*
 * Renders one row of a lazy ad list by laying out one group's slots side by side in a Row, each
 * slot getting an equal weighted width. For each slot it builds a key from the ad and its flat
 * position and checks that key against the pinned, visited and clicked sets to choose a
 * background. It also maps the ad's local and server types to an integer layout type, and that
 * integer selects which ad composable is emitted. The two web-view layouts take their view from
 * webViewFactory and start an effect tied to that view. Clicks go back out through adClickHandler
 * or openAdAction, and a card slot with no view reports the ad through onAdFallback.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.CoroutineScope

/**
 * Built once with the list data and callbacks, then called once per lazy item. The constructor
 * values are only read inside invoke, so one instance can serve every row.
 */
internal class HomeAdScreenItemsIndexedLambda(
    private val groups: List<List<SlideAdModel>>,
    private val adModelAt: (Int) -> SlideAdModel,
    private val pinnedAdKeys: Set<String>,
    private val visitedAdKeys: Set<String>,
    private val clickedAdKeys: Set<String>,
    private val remoteParameters: RemoteParameters,
    private val adClickHandler: (layoutType: Int, adModel: SlideAdModel, adIndex: Int) -> Unit,
    private val webViewFactory: (index: Int, adModel: SlideAdModel) -> RunaWebView?,
    private val onAdFallback: (SlideAdModel) -> Unit,
    private val themeType: ThemeType,
    private val compact: Boolean,
    private val appPref: AppPref,
    private val expanded: Boolean,
    private val onCloseAd: (SlideAdModel) -> Unit,
    private val scope: CoroutineScope,
    private val density: Density,
    private val clickable: Boolean,
) {
    /**
     * Must run in composition, because it reads LocalContext and starts LaunchedEffects.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, groupIndex: Int) {
        // groupIndex must lie within groups, or List.get throws.
        val row = groups[groupIndex]
        // Flat ad positions assume two slots per group: groupIndex 3 starts at 6, so its second
        // slot is adIndex 7. This flat index feeds adModelAt, the ad key, the click handler and
        // webViewFactory.
        val columnStartIndex = groupIndex * 2
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only each group's size is used here, because the ad is fetched through adModelAt
            // with the flat index rather than taken from the group element.
            row.forEachIndexed { index, _ ->
                val adIndex = columnStartIndex + index
                val adModel = adModelAt(adIndex)
                // Because the position is part of the key, the same ad at two positions gets two
                // keys. For example, adId 7 with url u at index 3 gives "7-u-3". The key sets must
                // use this exact format to match.
                val adKey = "${adModel.adId}-${adModel.adDetail.landingPageUrl}-$adIndex"
                val isPinned = adKey in pinnedAdKeys
                val isVisited = adKey in visitedAdKeys
                val isClicked = adKey in clickedAdKeys
                val backgroundModifier = Modifier
                    .weight(1f)
                    .run {
                        // The else branch (Cyan) is taken only when the key is visited and pinned
                        // but not clicked. Otherwise the colours are checked in order: visited and
                        // clicked gives Blue, then pinned gives Magenta, then clicked gives
                        // Yellow, and anything else gets no background. For example, pinned but
                        // not visited gives Magenta.
                        when {
                            !isVisited || !isPinned || isClicked -> if (isVisited && isClicked) background(
                                Color.Blue
                            ) else if (isPinned) background(Color.Magenta) else if (isClicked) background(
                                Color.Yellow
                            ) else this

                            else -> background(Color.Cyan)
                        }
                    }
                val localAdType = adModel.localAdType
                val detailAdType = adModel.adDetail.adType
                val adId = adModel.adId
                // Layout type of the slot, derived from the local and the server ad type
                val adType = when (localAdType) {
                    // Checks run top to bottom, so ADFURI_AD wins over the id matches, and the id
                    // matches win over the remaining detail types. Anything unmatched falls to 1,
                    // which is drawn by SlideAdView.
                    LocalAdType.SLIDE -> when {
                        detailAdType == AdType.ADFURI_AD -> 2
                        // Three fixed ad ids are routed by id rather than by detail type: two go
                        // to 5 and one goes to 4.
                        adId == 4300000000L || adId == 4300000002L -> 5
                        adId == 4300000001L -> 4
                        // A remote-config flag chooses between the two coupon layouts, which
                        // differ below only in isTQSlot.
                        detailAdType == AdType.COUPON_ADVANCE -> if (remoteParameters.couponAdvanceWithTitleEnabled) 11 else 10
                        detailAdType == AdType.AFFILIATE_ITEM -> 13
                        detailAdType == AdType.FLYER -> 12
                        detailAdType == AdType.AFFILIATE_TRAVEL -> 16
                        else -> 1
                    }

                    // Values 1000 and 1001 lie outside the values the SLIDE branch can produce, so
                    // they never overlap with it.
                    LocalAdType.HIDDEN -> 1000
                    LocalAdType.RUNA -> 8
                    LocalAdType.ADFURI_CARD -> 9
                    LocalAdType.PLACEHOLDER -> 1001
                    else -> 1
                }
                // Reports the resolved layout type together with the ad and its flat index, which
                // equals adIndex.
                val onAdClick = { adClickHandler(adType, adModel, columnStartIndex + index) }
                // Read here during composition because the click lambdas below run later, outside
                // composition, where CompositionLocal values cannot be read.
                val context = LocalContext.current
                when (adType) {
                    2 -> AdfuriAdView(
                        modifier = backgroundModifier,
                        adModel = adModel,
                        onAdClick = onAdClick,
                        theme = themeType
                    )

                    16 -> AffiliateTravelAdView(
                        modifier = backgroundModifier,
                        adModel = adModel,
                        onAdClick = onAdClick,
                        theme = themeType
                    )

                    4 -> TutorialAdView(
                        modifier = backgroundModifier,
                        compact = compact,
                        onClick = onAdClick,
                        theme = themeType
                    )

                    5 -> ExplainAdView(
                        modifier = backgroundModifier,
                        adId = adModel.adId,
                        done = if (adModel.adId == 4300000000L) {
                            appPref.step1DoneStatus
                        } else {
                            appPref.step3DoneStatus
                        },
                        onClick = onAdClick,
                        theme = themeType
                    )

                    // A hidden slot emits no child, so in a two-slot row the other slot's weight
                    // takes the full width.
                    1000 -> Unit

                    // Keeps this slot's share of the row without drawing an ad.
                    1001 -> Box(
                        modifier = Modifier.weight(1f)
                    )

                    // If the factory returns null, nothing is emitted for this slot and no effect
                    // starts.
                    8 -> webViewFactory(adIndex, adModel)?.let { view ->
                        LaunchedEffect(view) {
                            // Keyed on the view, so preparation runs once per view instance and
                            // restarts only if the factory returns a different view.
                            prepareRunaWebView(view)
                        }
                        // A view in the Failure state emits nothing for this slot.
                        if (view.adLoadState != RunaWebView.AdLoadState.Failure) {
                            // The indicator shows only when the view enables it and the view is
                            // still in Loading.
                            val isLoading = view.isLoadingIndicatorEnabled() &&
                                    view.adLoadState == RunaWebView.AdLoadState.Loading
                            // A stored height of -1 marks an ad with no fixed height.
                            val isAdaptiveHeight = adModel.localAdHeight == -1
                            // Non-card ads without a fixed height are wrapped while they load
                            val wrapWhileLoading = !adModel.localAdCardUi && isAdaptiveHeight && isLoading
                            // The outer box takes the slot's weighted share and wraps its content
                            // only while wrapWhileLoading holds.
                            Box(
                                modifier = Modifier.weight(1f).thenIf(wrapWhileLoading) {
                                    // Top-start here and center-start on the inner layout keep the
                                    // shrunken loading content at the slot's leading edge.
                                    wrapContentSize(align = Alignment.TopStart)
                                },
                                contentAlignment = Alignment.TopStart
                            ) {
                                // On each placement change, the coordinates are passed to
                                // updateAdWebViewLayout along with the shared scope, this view and
                                // the density.
                                Layout(
                                    modifier = backgroundModifier.then(
                                        Modifier
                                            .onGloballyPositioned { coordinates ->
                                                updateAdWebViewLayout(coordinates, scope, view, density)
                                            }
                                            .thenIf(wrapWhileLoading) {
                                                wrapContentSize(align = Alignment.CenterStart)
                                            }
                                    ),
                                    isVisible = view.visibleState.value,
                                    pointAdDetected = view.hasPointAd,
                                    adOpenState = view.transitionBrowser,
                                    downloadableWidth = adModel.localAdWidth,
                                    downloadableHeight = adModel.localAdHeight,
                                    isCardUi = adModel.localAdCardUi,
                                    runaWebView = view,
                                    contentDescription = adModel.localAdWebViewData.label,
                                    onAdClick = if (clickable) {
                                        // When clickable is true, a click opens the ad through
                                        // openAdAction only if the web view data has no
                                        // interaction of its own; otherwise no handler is passed.
                                        // When clickable is false, the shared onAdClick is used
                                        // instead.
                                        if (!adModel.localAdWebViewData.interaction) {
                                            {
                                                openAdAction(
                                                    context,
                                                    adModel
                                                )
                                            }
                                        } else null
                                    } else {
                                        onAdClick
                                    },
                                    isLoading = isLoading
                                )
                            }
                        }
                    }

                    // Card web views always use a fixed 640 by 930 size with card UI, whatever the
                    // ad's own size fields say. If the factory returns null, an effect keyed on
                    // the ad calls onAdFallback once for that ad.
                    9 -> webViewFactory(adIndex, adModel)?.let { view ->
                        LaunchedEffect(view) {
                            // Keyed on the view, so observation runs once per view instance and
                            // receives the ad and onAdFallback.
                            observeRunaWebView(
                                view = view,
                                onAdFallback = onAdFallback,
                                adModel = adModel
                            )
                        }
                        Layout(
                            modifier = backgroundModifier.then(
                                Modifier.onGloballyPositioned { coordinates ->
                                    updateAdWebViewLayout(coordinates, scope, view, density)
                                }
                            ),
                            isVisible = view.visibleState.value,
                            pointAdDetected = view.hasPointAd,
                            adOpenState = view.transitionBrowser,
                            downloadableWidth = 640,
                            downloadableHeight = 930,
                            isCardUi = true,
                            runaWebView = view,
                            contentDescription = adModel.localAdWebViewData.label,
                            onAdClick = if (clickable) {
                                // Same click rule as the non-card web view above.
                                if (!adModel.localAdWebViewData.interaction) {
                                    {
                                        openAdAction(
                                            context,
                                            adModel
                                        )
                                    }
                                } else null
                            } else {
                                onAdClick
                            },
                            isLoading = view.isLoadingIndicatorEnabled() &&
                                    view.adLoadState == RunaWebView.AdLoadState.Loading
                        )
                    } ?: LaunchedEffect(adModel) { onAdFallback(adModel) }

                    // Both coupon layouts take isQrCordAvailable from the expanded flag.
                    10 -> CouponAdView(
                        modifier = backgroundModifier,
                        adModel = adModel,
                        isTQSlot = false,
                        isQrCordAvailable = expanded,
                        onAdClick = onAdClick,
                        theme = themeType
                    )

                    // Layout 11 differs from 10 only by isTQSlot being true.
                    11 -> CouponAdView(
                        modifier = backgroundModifier,
                        adModel = adModel,
                        isTQSlot = true,
                        isQrCordAvailable = expanded,
                        onAdClick = onAdClick,
                        theme = themeType
                    )

                    // Layout 12 comes from the FLYER detail type.
                    12 -> FlyerAdView(
                        modifier = backgroundModifier,
                        adModel = adModel,
                        onAdClick = onAdClick,
                        theme = themeType
                    )

                    // Layout 13 comes from the AFFILIATE_ITEM detail type.
                    13 -> LinkShareAdView(
                        modifier = backgroundModifier,
                        adModel = adModel,
                        onAdClick = onAdClick,
                        theme = themeType
                    )

                    else -> SlideAdView(
                        modifier = backgroundModifier,
                        adModel = adModel,
                        compact = compact,
                        onAdClick = onAdClick,
                        onClose = { onCloseAd(adModel) },
                        theme = themeType
                    )
                }
            }
            // A group with one ad gets an empty weighted box, so the ad keeps half the row instead
            // of stretching across it. An empty group draws nothing.
            if (row.size == 1) {
                Box(
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
