/*
 * Draws one row of the home screen's ad list as a horizontal Row with one equal-width cell per ad.
 * For each cell it works out an absolute position from the row index and fetches the model through
 * adModelProvider. It then builds a status key, checks it against the highlight, selection and
 * completion sets to tint the background, and maps the model's local type, ad type and id to an
 * integer element type that picks the card composable. Web-view element types get an instance from
 * webViewProvider, start its load in a LaunchedEffect and attach a remembered
 * WebViewPositionLogger. All constructor state is read-only, and the list calls invoke(scope,
 * index) once per lazy item.
 */
package jp.co.valvilio.slide.feature.home.presentation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.ad.runa.RunaWebView.AdLoadState

/**
 * Content for one row of ads in the home screen's lazy list.
 */
class HomeAdItemContent(
    private val items: List<List<SlideAdModel>>,
    private val adModelProvider: (Int) -> SlideAdModel,
    private val highlightedKeys: Set<String>,
    private val selectedKeys: Set<String>,
    private val completedKeys: Set<String>,
    private val remoteParameters: RemoteParameters,
    private val adClickListener: (Int, SlideAdModel, Int) -> Unit,
    private val webViewProvider: (Int, SlideAdModel) -> RunaWebView?,
    private val onAdClick: (SlideAdModel) -> Unit,
    private val themeType: ThemeType,
    private val isDarkTheme: Boolean,
    private val appPref: AppPref,
    private val showAdLabel: Boolean,
    private val onAdAction: (SlideAdModel) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val density: Density,
    private val interactive: Boolean
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index is the lazy item index and must be within items; each row is expected to hold one
        // or two models, because positions below are counted two per row.
        val rowItems = items[index]
        with(lazyItemScope) {
            Row(
                modifier = Modifier.then(Modifier),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEachIndexed { positionInRow, _ ->
                    val absPos = 2 * index + positionInRow
                    // The model is looked up by absolute position through adModelProvider, not
                    // taken from the row list element being iterated.
                    val adModel = adModelProvider(absPos)
                    // The key joins ad id, landing URL and position, so the same ad at two
                    // positions has two separate keys, e.g. id 5, URL "u", position 7 gives
                    // "5-u-7".
                    val status = "${adModel.adId}-${adModel.adDetail.landingPageUrl}-$absPos"
                    val highlighted = status in highlightedKeys
                    val selected = status in selectedKeys
                    val completed = status in completedKeys
                    // The first matching branch wins: selected and highlighted but not completed
                    // is cyan; selected and completed is blue even when highlighted; highlighted
                    // but not selected is magenta, with or without completion; completed alone is
                    // yellow; selected alone gets no tint.
                    val backgroundModifier = Modifier
                        .weight(1f, true)
                        .let { modifier ->
                            when {
                                selected && highlighted && !completed -> modifier.background(Color.Cyan)
                                selected && completed -> modifier.background(Color.Blue)
                                highlighted -> modifier.background(Color.Magenta)
                                completed -> modifier.background(Color.Yellow)
                                else -> modifier
                            }
                        }
                    // Picks which card renders the ad.
                    val localAdType = adModel.localAdType
                    val adType = adModel.adDetail.adType
                    val adId = adModel.adId
                    // The SPS checks run in order, so an ADFURI_AD type takes 2 before any id
                    // check, and only then do the listed ids pick 5 or 4. Coupon-advance ads
                    // become 11 when the remote parameter is on and 10 when it is off. Every other
                    // case falls back to 1, e.g. an SPS ad with an unlisted id and type.
                    val elementType = when (localAdType) {
                        LocalAdType.SPS -> when {
                            adType == AdType.ADFURI_AD -> 2
                            adId == 4300000000L || adId == 4300000002L -> 5
                            adId == 4300000001L -> 4
                            adType == AdType.COUPON_ADVANCE ->
                                if (remoteParameters.couponAdvanceWithTitleEnabled) 11 else 10
                            adType == AdType.FLYER -> 12
                            else -> 1
                        }
                        LocalAdType.THREE_D_SECURE -> 1000
                        LocalAdType.RUNA_VIDEO -> 8
                        LocalAdType.RUNA_NON_VIDEO -> 9
                        LocalAdType.BLANK -> 1001
                        else -> 1
                    }
                    // The callback is keyed on the listener, element type, model and row offset,
                    // so a reused cell gets a new callback when any of these changes.
                    val onClick: () -> Unit = remember(adClickListener, elementType, adModel, 2 * index, positionInRow) {
                        AdClickCallBack(adClickListener, elementType, adModel, 2 * index, positionInRow)
                    }
                    // Read once per cell; the web-view branches use it to open the landing page.
                    val context = LocalContext.current
                    when (elementType) {
                        2 ->
                            NonClickAdView(backgroundModifier, adModel, onClick, themeType)
                        4 ->
                            ZNijiAdView(backgroundModifier, isDarkTheme, onClick, themeType)
                        5 -> {
                            val appId = adModel.adId
                            // Ad id 4300000000L reads step1DoneStatus; the other id routed here
                            // (4300000002L) reads step3DoneStatus.
                            val step1Complete = (appId == 4300000000L).let { step1 ->
                                if (step1) appPref.step1DoneStatus else appPref.step3DoneStatus
                            }
                            AppInstallAdView(
                                modifier = backgroundModifier,
                                appId = appId,
                                progress = step1Complete,
                                onClick = onClick,
                                themeType = themeType
                            )
                        }
                        // Adds no child and no weight, so the other cells in the row share its
                        // width.
                        1000 -> { /* noop */ }
                        // Holds an empty weighted cell, so the row keeps its layout without any
                        // content.
                        1001 -> Box(Modifier.weight(1f, true))
                        // Runa video web view ad
                        8 -> {
                            // When the provider returns null nothing is drawn for this cell,
                            // unlike the non-video branch, which falls back to onAdClick.
                            val webView = webViewProvider(absPos, adModel)
                            webView?.let { webViewInstance ->
                                LaunchedEffect(webViewInstance) {
                                    // Keyed on the instance, so the load starts once per web view
                                    // and starts again only if the provider returns a different
                                    // instance.
                                    webViewInstance.loadAd()
                                }
                                // A failed load removes the whole cell, including its weighted
                                // container.
                                if (webViewInstance.adLoadState != AdLoadState.Failure) {
                                    val webViewClickable = webViewInstance.isAdLoading() &&
                                        webViewInstance.adLoadState == AdLoadState.Loading
                                    // A height of -1 marks an ad trimmed from card UI; with no
                                    // card UI and a load still in progress, the container shrinks
                                    // to 0 dp and the web view is made fully transparent, so it
                                    // loads without being seen.
                                    val trimFromCardUi = adModel.localAdHeight == -1
                                    val webViewEnableClick = !adModel.localAdCardUi && trimFromCardUi && webViewClickable
                                    val containerModifier = Modifier.weight(1f, true).thenIf(webViewEnableClick) { height(0.dp) }
                                    Box(modifier = containerModifier) {
                                        // Remembered on scope, instance and density, so the
                                        // positioning callback keeps the same identity across
                                        // recompositions.
                                        val positionCallback = remember(coroutineScope, webViewInstance, density) {
                                            WebViewPositionLogger(coroutineScope, webViewInstance, density)
                                        }
                                        val webViewModifier = backgroundModifier.then(
                                            Modifier
                                                .onGloballyPositioned(positionCallback)
                                                .thenIf(webViewEnableClick) { alpha(0f) }
                                        )
                                        val isWebViewReady = webViewInstance.isReady.value
                                        val linkClickAction = adModel.localAdWebViewData.label
                                        // Click rules: interactive and the web view handling
                                        // interaction itself gives no handler (null); interactive
                                        // otherwise opens landingPageUrl with ACTION_VIEW, doing
                                        // nothing when the URL is null; non-interactive uses the
                                        // shared onClick.
                                        val finalOnClick = if (interactive) {
                                            if (adModel.localAdWebViewData.interaction) {
                                                null
                                            } else {
                                                remember(context, adModel) {
                                                    {
                                                        adModel.adDetail.landingPageUrl?.let { url ->
                                                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                                        }
                                                    }
                                                }
                                            }
                                        } else onClick
                                        val onWebViewClick = finalOnClick
                                        val shouldNotify = webViewInstance.transitionBrowser
                                        val adWidth = adModel.localAdWidth
                                        val adHeight = adModel.localAdHeight
                                        val cardUi = adModel.localAdCardUi
                                        // Uses the same condition as webViewClickable above.
                                        val isLoading = webViewInstance.isAdLoading() &&
                                            webViewInstance.adLoadState == AdLoadState.Loading
                                        // Size and card mode come from the model here; the
                                        // non-video branch uses fixed values instead.
                                        FlexibleCardAdView(
                                            modifier = webViewModifier,
                                            isWebViewReady = isWebViewReady,
                                            hasPointAd = webViewInstance.hasPointAd,
                                            willTransferToBrowser = shouldNotify,
                                            defaultWidth = adWidth,
                                            defaultHeight = adHeight,
                                            isCardUi = cardUi,
                                            webView = webViewInstance,
                                            linkClickAction = linkClickAction,
                                            linkUrl = onWebViewClick,
                                            showLoading = isLoading
                                        )
                                    }
                                }
                            }
                        }
                        // Runa non-video web view ad; falls back to the callback when no web view is available
                        9 -> {
                            val webViewForNonVideo = webViewProvider(absPos, adModel)
                            // The elvis branch runs only when the provider returns null, because
                            // the let block returns Unit. It then calls onAdClick once per model
                            // through a LaunchedEffect keyed on adModel.
                            webViewForNonVideo?.let { webViewInstance ->
                                LaunchedEffect(webViewInstance) {
                                    // Each collected Failure state calls onAdClick with the model;
                                    // unlike the video branch, the cell is still drawn after a
                                    // failure.
                                    snapshotFlow { webViewInstance.adLoadState }
                                        .collect { state ->
                                            if (state == AdLoadState.Failure) onAdClick(adModel)
                                        }
                                }
                                val webViewModifier = backgroundModifier
                                    .onGloballyPositioned(
                                        remember(coroutineScope, webViewInstance, density) {
                                            WebViewPositionLogger(coroutineScope, webViewInstance, density)
                                        }
                                    )
                                val isReady = webViewInstance.isReady.value
                                val linkClickAction = adModel.localAdWebViewData.label
                                // Same click rules as the video branch: null when the web view
                                // handles interaction, a landing-page opener otherwise, and the
                                // shared onClick when not interactive.
                                val finalOnClick = if (interactive) {
                                    if (adModel.localAdWebViewData.interaction) {
                                        null
                                    } else {
                                        remember(context, adModel) {
                                            {
                                                adModel.adDetail.landingPageUrl?.let { url ->
                                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                                }
                                            }
                                        }
                                    }
                                } else onClick
                                val onWebViewClick = finalOnClick
                                val shouldNotify = webViewInstance.transitionBrowser
                                val isLoading = webViewInstance.isAdLoading() &&
                                    webViewInstance.adLoadState == AdLoadState.Loading
                                // The width and height are fixed at 640 and 930 and card UI is
                                // forced on, whatever the model's own size fields say.
                                FlexibleCardAdView(
                                    modifier = webViewModifier,
                                    isWebViewReady = isReady,
                                    hasPointAd = webViewInstance.hasPointAd,
                                    willTransferToBrowser = shouldNotify,
                                    defaultWidth = 640,
                                    defaultHeight = 930,
                                    isCardUi = true,
                                    webView = webViewInstance,
                                    linkClickAction = linkClickAction,
                                    linkUrl = onWebViewClick,
                                    showLoading = isLoading
                                )
                            } ?: LaunchedEffect(adModel) { onAdClick(adModel) }
                        }
                        // Coupon ad without title
                        10 ->
                            CouponAdView(backgroundModifier, adModel, false, showAdLabel, onClick, null, themeType)
                        // Coupon ad with title
                        11 ->
                            CouponAdView(backgroundModifier, adModel, true, showAdLabel, onClick, null, themeType)
                        // Flyer ad
                        12 ->
                            RakutenPaymentAdView(backgroundModifier, adModel, onClick, null, themeType)
                        else -> {
                            // Remembered on onAdAction and the model, so the update callback is
                            // created again only when one of them changes.
                            val callback = remember(onAdAction, adModel) { { onAdAction(adModel) } }
                            InstaviuAdCard(
                                modifier = backgroundModifier,
                                adModel = adModel,
                                isDarkTheme = isDarkTheme,
                                onClick = onClick,
                                onAdUpdate = callback,
                                themeType = themeType
                            )
                        }
                    }
                }
                // A one-ad row gets an empty weighted spacer, so the ad takes half the width, the
                // same as in a full row.
                if (rowItems.size == 1) {
                    Box(Modifier.weight(1f, true))
                }
            }
        }
    }
}
