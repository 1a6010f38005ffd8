/*
 * Builds the lazy-list content for a home ad screen: one header item with banners, then one row
 * item for each pair of ads. Each cell reads its ad through getAdModel using a list-wide index. It
 * matches a composed key against three tracking sets to pick a background tint, then maps the ad's
 * local type, ad type and id to a numeric view type and composes the matching ad view. Clicks go
 * back through onClick with the view type, the ad and its index, while in PiP mode the Runa cells
 * either drop the click or open the landing page directly.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import jp.co.valvilio.api.slide.model.type.AdType
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.BannerHelper
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.ad.runa.RunaAd
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import unnamed.RunaAdTouchListener

/**
 * LazyColumn content of the debug home ad screen: a banner header item
 * followed by rows of two ads each.
 */
internal class HomeAdScreenLazyListContent(
    private val ads: List<SlideAdModel>,
    private val contentPadding: Float,
    private val banners: List<BannerHelper.BannerResource>,
    private val adsLoading: () -> Unit,
    private val onBannerAdView: (BannerAdView) -> Unit,
    private val theme: ThemeType,
    private val pageSize: Int,
    private val spaceHeight: Int,
    private val hostView: View,
    private val onClick: (Int, SlideAdModel, Int) -> Unit,
    private val isPipMode: Boolean,
    private val getAdModel: (Int) -> SlideAdModel,
    private val loadedItems: Set<String>,
    private val inViewItems: Set<String>,
    private val loadedAndInViewItems: Set<String>,
    private val runaAdViewModel: (Int, String) -> RunaAd?,
    private val selfDisposingAdViewModel: (Int, SlideAdModel) -> RunaWebView?,
    private val isInteractionEnabled: Boolean,
    private val remoteParameters: AppPref,
    private val onDismiss: (SlideAdModel) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Called with the LazyColumn's scope; the header item is registered first, so every ad row
     * follows it.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // banners
            HomeAdScreenBannerHeader(
                topPaddingPx = this@HomeAdScreenLazyListContent.contentPadding,
                banners = this@HomeAdScreenLazyListContent.banners,
                adsLoading = this@HomeAdScreenLazyListContent.adsLoading,
                onBannerAdView = this@HomeAdScreenLazyListContent.onBannerAdView,
                theme = this@HomeAdScreenLazyListContent.theme,
                count = this@HomeAdScreenLazyListContent.pageSize,
                estimatedHeight = this@HomeAdScreenLazyListContent.spaceHeight,
                view = this@HomeAdScreenLazyListContent.hostView,
                onClick = this@HomeAdScreenLazyListContent.onClick,
                isPipMode = this@HomeAdScreenLazyListContent.isPipMode,
            )
        }

        // Two ads per row.
        val rows = this@HomeAdScreenLazyListContent.ads.chunked(2)
        // Rows are keyed by their position, so a row keeps its key when the ads inside it change;
        // with 5 ads, chunked gives row sizes 2, 2 and 1.
        scope.itemsIndexed(
            items = rows,
            key = { index, _ -> index },
        ) { pagerIndex, items ->
            val firstIndex = pagerIndex * 2
            Row {
                // The chunk only sets how many cells this row has; the ad for each cell is fetched
                // by its list-wide index below.
                items.forEachIndexed { position, _ ->
                    val adIndex = firstIndex + position
                    // For example, pagerIndex 3 gives firstIndex 6, so positions 0 and 1 read ads
                    // 6 and 7.
                    val ad = getAdModel(adIndex)
                    // The key joins id, landing URL and index with hyphens, so the tracking sets
                    // must hold keys built the same way, or no tint applies.
                    val itemKey = "${ad.adId}-${ad.adDetail.landingPageUrl}-$adIndex"
                    val isLoaded = loadedItems.contains(itemKey)
                    val isInView = inViewItems.contains(itemKey)
                    val isLoadedAndInView = loadedAndInViewItems.contains(itemKey)

                    // Tint the cell by its tracking state.
                    var modifier: Modifier = Modifier.weight(1f)
                    // The branches are checked in order, so only the first match sets the colour.
                    if (isInView && isLoaded && !isLoadedAndInView) {
                        modifier = modifier.background(Color.Cyan)
                    } else if (isInView && isLoadedAndInView) {
                        // In view and in the combined set gives blue whether or not the key is
                        // also in loadedItems.
                        modifier = modifier.background(Color.Blue)
                    } else if (isLoaded) {
                        // Reached only when loaded but not in view, whatever the combined set
                        // holds.
                        modifier = modifier.background(Color.Magenta)
                    } else if (isLoadedAndInView) {
                        // Yellow needs the combined set with neither loaded nor in view; a cell
                        // that is only in view gets no tint.
                        modifier = modifier.background(Color.Yellow)
                    }

                    val localAdType = ad.localAdType
                    val adType = ad.adDetail.adType
                    val adId = ad.adId
                    // View type code, chosen by the position of the local ad type.
                    val viewType = when (localAdType.ordinal) {
                        // Branches run top down, so an ADFURI ad gets 2 even if its id matches a
                        // step id, and a COUPON_ADVANCE ad with a step id gets 5 or 4.
                        0 -> when {
                            adType == AdType.ADFURI_AD -> 2
                            adId == 4300000000L || adId == 4300000002L -> 5
                            adId == 4300000001L -> 4
                            // The variant flag is read from RemoteParametersPref during
                            // composition, not from the remoteParameters passed in.
                            adType == AdType.COUPON_ADVANCE ->
                                if (RemoteParametersPref.get().isCouponAdvanceVariantEnabled) 11 else 10
                            else -> 1
                        }
                        // Ordinal 1 has no branch and falls through to 1; because the match is by
                        // ordinal, reordering the enum's constants changes every mapping here.
                        2 -> 6
                        3 -> 7
                        4 -> 8
                        5 -> 9
                        6 -> 1000
                        7 -> 1001
                        else -> 1
                    }

                    // The reported index equals adIndex, and the click carries the numeric view
                    // type rather than the enum.
                    val adClick = { onClick(viewType, ad, firstIndex + position) }
                    // Read here because a composition local cannot be read inside the plain click
                    // lambdas built for view types 8 and 9.
                    val context = LocalContext.current
                    // Codes without a branch, including 1, go to StandardAdView, the only view
                    // here given onDismiss.
                    when (viewType) {
                        2 -> AdfuriAdView(modifier, ad, adClick, theme)
                        // A 1000 cell emits nothing, leaving no slot at this position, whereas
                        // 1001 fills its slot with a blank weighted box.
                        1000 -> {}
                        1001 -> Box(Modifier.weight(1f))
                        4 -> StepTwoAdView(modifier, isInteractionEnabled, adClick, theme)
                        5 -> StepAdView(
                            modifier,
                            ad.adId,
                            if (ad.adId == 4300000000L) {
                                // Id 4300000000 shows step1DoneStatus; 4300000002, the only other
                                // id mapped to 5, shows step3DoneStatus.
                                remoteParameters.step1DoneStatus
                            } else {
                                remoteParameters.step3DoneStatus
                            },
                            adClick,
                            theme,
                        )
                        6 -> {
                            // When no Runa ad is returned for this index, the cell emits nothing.
                            val runaAd = runaAdViewModel(adIndex, ad.adId.toString())
                            if (runaAd != null) {
                                // Attach the touch listener to the ad's WebView only once.
                                if (runaAd.touchListenerAttached.compareAndSet(false, true)) {
                                    // The flag is set before the WebView is read, so if get
                                    // returns null here, no later pass attaches the listener.
                                    val webView = runaAd.webViewReference.get()
                                    if (webView != null) {
                                        webView.setOnTouchListener(RunaAdTouchListener(runaAd, webView))
                                    }
                                }
                                // Uses the ad's own width, height and card flag; adView is
                                // asserted non-null, so a Runa ad without a view throws here, and
                                // in PiP mode no click handler is passed.
                                RunaAdItemView(
                                    modifier,
                                    runaAd.isLoaded(),
                                    runaAd.hasPointAd,
                                    runaAd.transitionBrowser,
                                    ad.localAdWidth,
                                    ad.localAdHeight,
                                    ad.localAdCardUi,
                                    runaAd.adView!!,
                                    if (isPipMode) null else adClick,
                                )
                            }
                        }
                        7 -> {
                            val runaAd = runaAdViewModel(adIndex, ad.adId.toString())
                            runaAd?.let {
                                // Unlike view type 6, the size is fixed at 640 by 930 with the
                                // card flag on, and a missing Runa ad falls back to
                                // SlideAdCardView instead of an empty cell.
                                RunaAdItemView(
                                    modifier,
                                    it.isLoaded(),
                                    it.hasPointAd,
                                    it.transitionBrowser,
                                    640,
                                    930,
                                    true,
                                    it.adView!!,
                                    if (isPipMode) null else adClick,
                                )
                            } ?: SlideAdCardView(modifier, ad, if (isPipMode) null else adClick, theme)
                        }
                        8 -> {
                            // The returned WebView is itself passed as the ad view; null leaves
                            // the cell empty.
                            val runaWebView = selfDisposingAdViewModel(adIndex, ad)
                            if (runaWebView != null) {
                                // The loaded flag comes from isLoadedState.value, and the third
                                // argument is fixed to false instead of a transitionBrowser value.
                                RunaAdItemView(
                                    modifier,
                                    runaWebView.isLoadedState.value,
                                    runaWebView.hasPointAd,
                                    false,
                                    ad.localAdWidth,
                                    ad.localAdHeight,
                                    ad.localAdCardUi,
                                    runaWebView,
                                    if (isPipMode) {
                                        {
                                            // In PiP mode the click skips onClick and opens the
                                            // landing page URL with an ACTION_VIEW intent through
                                            // the context read above.
                                            context.startActivity(
                                                Intent(Intent.ACTION_VIEW, Uri.parse(ad.adDetail.landingPageUrl))
                                            )
                                        }
                                    } else {
                                        adClick
                                    },
                                )
                            }
                        }
                        9 -> {
                            val runaWebView = selfDisposingAdViewModel(adIndex, ad)
                            if (runaWebView != null) {
                                // Behaves like view type 8 but with the fixed 640 by 930 size and
                                // the card flag on.
                                RunaAdItemView(
                                    modifier,
                                    runaWebView.isLoadedState.value,
                                    runaWebView.hasPointAd,
                                    false,
                                    640,
                                    930,
                                    true,
                                    runaWebView,
                                    if (isPipMode) {
                                        {
                                            context.startActivity(
                                                Intent(Intent.ACTION_VIEW, Uri.parse(ad.adDetail.landingPageUrl))
                                            )
                                        }
                                    } else {
                                        adClick
                                    },
                                )
                            }
                        }
                        // The boolean selects the variant layout: 10 passes false and 11 passes
                        // true, following the remote flag read when the view type was chosen.
                        10 -> CouponAdvanceAdView(modifier, ad, false, adClick, theme = theme)
                        11 -> CouponAdvanceAdView(modifier, ad, true, adClick, theme = theme)
                        else -> StandardAdView(
                            modifier,
                            ad,
                            isInteractionEnabled,
                            adClick,
                            { onDismiss(ad) },
                            theme,
                        )
                    }
                }
                // Keep a lone ad at half width.
                if (items.size == 1) {
                    // With 5 ads the third row holds one ad, and this box takes the other weighted
                    // half.
                    Box(Modifier.weight(1f))
                }
            }
        }
    }
}
