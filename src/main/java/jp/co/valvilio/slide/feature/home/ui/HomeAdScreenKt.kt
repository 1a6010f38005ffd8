/*
 * Renders the home screen feed of ad cards in Jetpack Compose. HomeAdScreen builds one LazyColumn:
 * a header ad slot, an optional banner strip, then one card per SlideAdModel. Each card's view
 * type comes from the ad's type, a few fixed ids, or its template data. Most card composables fill
 * in CardAdView, which stacks a tag row, optional title and body, a content slot or image, and
 * optional coupon and like rows inside HomeAdCard, picked by the strings in its viewSet. Ads that
 * arrive as Android Views go through AndroidViewAdView, which moves the single View instance into
 * a fresh FrameLayout and can lay a click overlay over it.
 */
package jp.co.valvilio.slide.feature.home.ui

import android.net.UrlQuerySanitizer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.transition.Transition
import java.text.NumberFormat
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.AffiliatePointBackType
import jp.co.valvilio.slide.common.ads.model.AffiliatePointBackUnit
import jp.co.valvilio.slide.common.ads.model.SlideAdAffiliateItemModel
import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.BannerHelper
import jp.co.valvilio.slide.common.util.LogCompositions
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.domain.showCouponExplanation
import jp.co.valvilio.slide.feature.home.HomeFragment
import jp.co.valvilio.slide.feature.setting.theme.ui.HomeScreenTopBarTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.CardAdTypography
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalCouponAdThemeData
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

/**
 * Items are emitted in a fixed order. The header slot always comes first; it is emitted even when
 * there is no header view, and then draws nothing. The banner strip appears only when
 * bannerResources is non-empty. After that comes one card per entry of adList. The index passed to
 * onAdClick is the position within adList, not within the LazyColumn, so the header and banner
 * items never shift it.
 */
@Composable
fun HomeAdScreen(
    modifier: Modifier,
    topOffset: Dp,
    lazyListState: LazyListState,
    themeType: ThemeType,
    bannerResources: List<BannerHelper.BannerResource> = emptyList(),
    adList: List<SlideAdModel>,
    favoriteAdIds: Set<String> = emptySet(),
    engagedAdIds: Set<String> = emptySet(),
    clickedAdIds: Set<String> = emptySet(),
    couponAdvanceHasPriceRange: Boolean,
    isLoggedIn: Boolean = false,
    appPref: AppPref = AppPref(LocalContext.current),
    isMock: Boolean,
    onBannerAdViewCreated: (BannerAdView) -> Unit = {},
    onBannerClick: (Int, String) -> Unit,
    onAdClick: (Int, SlideAdModel, Int) -> Unit,
    onFavoriteClick: (SlideAdModel) -> Unit = {},
    runaViewProvider: (Int, SlideAdModel) -> RunaWebView,
    adAt: (Int) -> SlideAdModel,
    headerAdViewData: AdViewModel.HeaderAdViewData = AdViewModel.HeaderAdViewData(),
    onAdImpression: (SlideAdModel) -> Unit = {},
    remoteParameters: RemoteParameters = RemoteParameters()
) {
    // The theme and card typography wrap the whole list, so every MaterialTheme colour and
    // typography read by the card composables below comes from HomeScreenTopBarTheme for the given
    // themeType.
    HomeScreenTopBarTheme(themeType, CardAdTypography) {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            state = lazyListState
        ) {
            item {
                HeaderAdView(headerAdViewData = headerAdViewData)
            }
            if (bannerResources.isNotEmpty()) {
                item {
                    BannerAdView(
                        modifier = Modifier.fillMaxWidth(),
                        onBannerClick = onBannerClick,
                        bannerResources = bannerResources,
                        onBannerAdViewCreated = onBannerAdViewCreated,
                        themeType = themeType
                    )
                }
            }
            // itemsIndexed is given no key, so items are identified by position. Remembered state,
            // such as the shrunken coupon price size, stays with the position rather than the ad
            // when adList changes.
            itemsIndexed(items = adList) { index, ad ->
                val itemModifier = Modifier.fillMaxWidth()
                // A click hands on the card's view type (what HomeFragment.adClicked branches on), the ad and its index
                val viewType = when {
                    // The branches are checked top to bottom. An ADFURI_AD ad wins even if its id
                    // is one of the fixed ids below, and those fixed ids win over every other ad
                    // type. For example, an ad with id 4300000001 and type COUPON_ADVANCE gets
                    // VIEWTYPE_TUTORIAL_CARD.
                    ad.adDetail.adType == AdType.ADFURI_AD -> HomeFragment.VIEWTYPE_ADFURI_VIDEO_AD
                    ad.adId == 4300000000L || ad.adId == 4300000002L -> HomeFragment.VIEWTYPE_EXPLAIN_CARD
                    ad.adId == 4300000001L -> HomeFragment.VIEWTYPE_TUTORIAL_CARD
                    // A remote flag decides between the two coupon view types; CouponAdView below
                    // gets isWide = true only for the WITH_TITLE type.
                    ad.adDetail.adType == AdType.COUPON_ADVANCE ->
                        if (remoteParameters.couponAdvanceWithTitleEnabled) HomeFragment.VIEWTYPE_SLIDE_COUPON_AD_WITH_TITLE else HomeFragment.VIEWTYPE_SLIDE_COUPON_AD
                    ad.adDetail.adType == AdType.AFFILIATE_ITEM -> HomeFragment.VIEWTYPE_LINKSHARE_ITEM
                    ad.adDetail.adType == AdType.FLYER -> HomeFragment.VIEWTYPE_FLYER
                    ad.adDetail.adType == AdType.AFFILIATE_TRAVEL -> HomeFragment.VIEWTYPE_AFFILIATE_TRAVEL
                    else -> HomeFragment.VIEWTYPE_SLIDE_AD
                }
                val onClick = { onAdClick(viewType, ad, index) }
                // Only the adfuri video, tutorial, explain, coupon and link-share view types get
                // their own branch here. Flyer, affiliate travel and plain slide types all fall
                // into the else branch, which picks the card from templateData instead. So an ad
                // typed FLYER whose templateData is not TemplateData.Flyer is drawn as a
                // SlideAdView, while its click still reports VIEWTYPE_FLYER.
                when (viewType) {
                    HomeFragment.VIEWTYPE_ADFURI_VIDEO_AD -> AdfuriAdView(
                        modifier = itemModifier,
                        model = ad,
                        onAdClick = onClick,
                        themeType = themeType
                    )

                    HomeFragment.VIEWTYPE_TUTORIAL_CARD -> TutorialAdView(
                        modifier = itemModifier,
                        isFeatureToggleOn = isLoggedIn,
                        onAdClick = onClick,
                        themeType = themeType
                    )

                    // The engaged flag depends on the id: 4300000000 reads
                    // appPref.step1DoneStatus, and the other explain id, 4300000002, reads
                    // step3DoneStatus. ExplainAdView picks its image from the same id.
                    HomeFragment.VIEWTYPE_EXPLAIN_CARD -> ExplainAdView(
                        modifier = itemModifier,
                        adId = ad.adId,
                        engaged = if (ad.adId == 4300000000L) appPref.step1DoneStatus else appPref.step3DoneStatus,
                        onPointClick = onClick,
                        themeType = themeType
                    )

                    // Both coupon view types share one composable; isFeatureToggleOn here carries
                    // couponAdvanceHasPriceRange from the caller.
                    HomeFragment.VIEWTYPE_SLIDE_COUPON_AD, HomeFragment.VIEWTYPE_SLIDE_COUPON_AD_WITH_TITLE -> CouponAdView(
                        modifier = itemModifier,
                        model = ad,
                        isWide = viewType == HomeFragment.VIEWTYPE_SLIDE_COUPON_AD_WITH_TITLE,
                        isFeatureToggleOn = couponAdvanceHasPriceRange,
                        onAdClick = onClick,
                        themeType = themeType
                    )

                    HomeFragment.VIEWTYPE_LINKSHARE_ITEM -> LinkShareAdView(
                        modifier = itemModifier,
                        slideAdModel = ad,
                        onAdClick = onClick,
                        themeType = themeType
                    )

                    else -> when (ad.adDetail.templateData) {
                        is TemplateData.Flyer -> FlyerAdView(
                            modifier = itemModifier,
                            model = ad,
                            onAdClick = onClick,
                            themeType = themeType
                        )

                        is TemplateData.AffiliateTravel -> AffiliateTravelAdView(
                            modifier = itemModifier,
                            model = ad,
                            onAdClick = onClick,
                            themeType = themeType
                        )

                        else -> SlideAdView(
                            modifier = itemModifier,
                            model = ad,
                            isFavorite = favoriteAdIds.contains(ad.adId.toString()),
                            onAdClick = onClick,
                            onFavoriteClick = { onFavoriteClick(ad) },
                            themeType = themeType
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps content in a Card whose height follows the available width. With the defaults, a full
 * 180dp width gives 180 × 1.453125 + 32 = 293.5625dp of card height. Passing wrapContentHeight =
 * true drops this formula and lets the content decide the height.
 */
@Composable
fun HomeAdCard(
    modifier: Modifier,
    heightRatio: Float = 1.453125f,
    wrapContentHeight: Boolean = false,
    extraHeight: Dp = 32.dp,
    shape: Shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp),
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, so any padding or size it carries applies outside the 8dp
    // padding and the 180dp width cap added here.
    val finalModifier = modifier.then(
        Modifier
            .padding(8.dp)
            .widthIn(max = 180.dp)
            .fillMaxWidth()
    )
    BoxWithConstraints(modifier = finalModifier) {
        // maxWidth is measured after the padding and the width cap, so the height scales with the
        // card's own width (at most 180dp), not the screen's.
        val cardHeight = maxWidth * heightRatio + extraHeight
        val cardModifier = Modifier.fillMaxWidth()
        Card(
            modifier = if (wrapContentHeight) cardModifier.wrapContentHeight() else cardModifier.height(cardHeight),
            shape = shape,
            elevation = 2.dp,
            content = content
        )
    }
}

/**
 * Fixed card that shows a bundled image instead of an ad image; the caller passes isLoggedIn as
 * the flag. With the flag on it shows on_step_2_v3 and the set_now label; otherwise it shows
 * on_login and the guest label. The empty viewSet means no points icon, title, body, coupon note
 * or like row. The default SlideAdModel is never drawn because content is supplied.
 */
@Composable
@Preview(locale = "ja", name = "Tutorial Ad")
fun TutorialAdView(
    modifier: Modifier,
    isFeatureToggleOn: Boolean,
    onAdClick: () -> Unit,
    themeType: ThemeType
) {
    val imageId = if (isFeatureToggleOn) R.drawable.on_step_2_v3 else R.drawable.on_login
    CardAdView(
        modifier = modifier,
        showBadge = false,
        buttonText = if (isFeatureToggleOn) stringResource(R.string.set_now) else stringResource(R.string.guest_button_lable),
        viewSet = emptySet(),
        onAdClick = onAdClick,
        themeType = themeType
    ) {
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null
        )
    }
}

/**
 * Always shows the points icon next to the earn label. The badge follows whether the user has
 * engaged with the ad. Since no content is passed, CardAdView shows the ad's hdpi image below the
 * optional title.
 */
@Composable
@Preview(name = "New Adfuri Ad")
fun AdfuriAdView(
    modifier: Modifier,
    model: SlideAdModel,
    onAdClick: () -> Unit,
    themeType: ThemeType
) {
    val viewSet = mutableSetOf("point")
    if (model.adDetail.fillerTitle != null) {
        val fillerTitle = model.adDetail.fillerTitle
        // isBlank rejects an empty or whitespace-only title, so such ads get no title row even
        // though fillerTitle is non-null.
        if (fillerTitle != null && !fillerTitle.isBlank()) {
            viewSet.add("title")
        }
    }
    CardAdView(
        modifier = modifier,
        model = model,
        showBadge = model.adStatus.userAction.engagement,
        buttonText = stringResource(R.string.buttonType_earn),
        viewSet = viewSet,
        onAdClick = onAdClick,
        themeType = themeType
    )
}

/**
 * Draws nothing at all when templateData is not TemplateData.AffiliateTravel, so the list item
 * collapses to zero height. Unlike the CardAdView cards, this one has no tag row: title, budget
 * line and image stack directly, and the whole column is the click target.
 */
@Composable
fun AffiliateTravelAdView(
    modifier: Modifier,
    model: SlideAdModel,
    onAdClick: () -> Unit,
    themeType: ThemeType
) {
    // The budget bounds use the default locale's grouping, for example 30000 as "30,000". The
    // data holds one price: with a price range it is the lower bound and the upper one stays open.
    val formatPrice: (Number) -> String = { value -> NumberFormat.getNumberInstance().format(value) }
    // The as? cast yields null for any other template type instead of throwing, which is what lets
    // the check below skip the card.
    val data = model.adDetail.templateData as? TemplateData.AffiliateTravel
    if (data != null) {
        HomeAdCard(modifier = modifier) {
            Column(modifier = Modifier.clickable(onClick = onAdClick)) {
                CardTitleComponent(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    title = data.title
                )
                CardBodyComponent(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = stringResource(
                        R.string.ad_affiliate_travel_trip_budget,
                        formatPrice(data.price),
                        if (data.hasPriceRange) "" else formatPrice(data.price)
                    )
                )
                CardImageComponent(
                    modifier = Modifier.fillMaxWidth(),
                    thumbnail = data.imageUrl
                )
            }
        }
    }
}

/**
 * factory runs once per hosted view and hands the new instance to onBannerAdViewCreated. update
 * runs after creation and again on recomposition, pushing the latest list and click listener into
 * the existing view rather than building a new one. The BannerAdView called inside factory is the
 * view class constructed from a Context, not this composable.
 */
@Composable
@Preview(name = "Banner Ads")
fun BannerAdView(
    modifier: Modifier,
    onBannerClick: (Int, String) -> Unit,
    bannerResources: List<BannerHelper.BannerResource>,
    onBannerAdViewCreated: (BannerAdView) -> Unit,
    themeType: ThemeType
) {
    AndroidView(
        factory = { context -> BannerAdView(context).also(onBannerAdViewCreated) },
        modifier = modifier,
        update = { view -> view.setItems(bannerResources); view.setOnBannerClickListener(onBannerClick) }
    )
}

/**
 * The tag uses the ad's own label when present, else the recommendation string, and the badge
 * turns on once the ad has been clicked. The content slot replaces the ad image with the flyer
 * banner followed by the store row.
 */
@Composable
fun FlyerAdView(modifier: Modifier, model: SlideAdModel, onAdClick: () -> Unit, themeType: ThemeType) {
    CardAdView(
        modifier = modifier,
        model = model,
        showBadge = model.adStatus.userAction.click,
        buttonText = model.adDetail.label ?: stringResource(R.string.buttonType_recommendation),
        viewSet = setOf("flyer"),
        onAdClick = onAdClick,
        themeType = themeType
    ) {
        FlyerCardTopBanner()
        FlyerCardStoreComponent(modifier = Modifier.padding(8.dp), model = model)
    }
}

/**
 * Expression-bodied wrapper around CardAdView. setOfNotNull drops the null entry, so the set holds
 * one coupon marker, or two when the toggle is on. Either coupon marker makes CardAdView add the
 * coupon usage note under the image. There is no "point" marker, so the tag shows the coupon label
 * without the points icon. content = null makes the card show the ad's hdpi image.
 */
@Composable
fun CouponAdView(
    modifier: Modifier,
    model: SlideAdModel,
    isWide: Boolean,
    isFeatureToggleOn: Boolean,
    onAdClick: () -> Unit,
    themeType: ThemeType
) = CardAdView(
    modifier = modifier,
    model = model,
    showBadge = model.adStatus.userAction.click,
    buttonText = stringResource(R.string.buttonType_coupon),
    viewSet = setOfNotNull(
        if (isWide) "coupon_with_title" else "coupon",
        if (isFeatureToggleOn) "coupon_price_range_debug_mode" else null,
    ),
    onAdClick = onAdClick,
    themeType = themeType,
    content = null
)

/**
 * Built like the coupon card but with the "point" marker, so the tag row carries the points icon
 * beside the link-share label. The badge turns on once the ad has been clicked, and the image
 * comes from the ad's hdpi URL.
 */
@Composable
fun LinkShareAdView(modifier: Modifier, slideAdModel: SlideAdModel, onAdClick: () -> Unit, themeType: ThemeType) =
    CardAdView(
        modifier = modifier,
        model = slideAdModel,
        showBadge = slideAdModel.adStatus.userAction.click,
        buttonText = stringResource(R.string.buttonType_linkshare),
        viewSet = setOf(
            "linkshare",
            "point"
        ),
        onAdClick = onAdClick,
        themeType = themeType,
        content = null
    )

/**
 * Hosts an ad View inside HomeAdCard, sizing the card from two numbers. For example,
 * linkDescriptionSize 100 and linkTitleSize 320 give a ratio of 0.3125. A 180dp wide card-style ad
 * is then 180 × 0.3125 + 32 = 88.25dp tall, and in plain style 56.25dp. A linkDescriptionSize of
 * -1 switches the card and the hosted frame to wrap-content height instead.
 */
@Composable
fun FlexibleCardAdView(
    modifier: Modifier,
    hasNativeView: Boolean,
    showTitle: Boolean,
    showIcon: Boolean,
    linkTitleSize: Int,
    linkDescriptionSize: Int,
    isCardStyle: Boolean,
    adView: RunaWebView,
    buttonType: String?,
    onActionClick: (() -> Unit)?,
    isRightButton: Boolean
) {
    // The Int is converted to Float before dividing, so 100 / 320 yields 0.3125 rather than
    // integer 0.
    val heightRatio = linkDescriptionSize.toFloat() / linkTitleSize
    // a height of -1 means the ad sizes itself
    val wrapContent = linkDescriptionSize == -1
    val shape: Shape = if (isCardStyle) {
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp)
    } else {
        RectangleShape
    }
    // The 32dp extra applies only to the rounded card style; plain-style ads get exactly the ratio
    // height.
    val extraHeight = if (isCardStyle) 32.dp else 0.dp
    Box(modifier = modifier) {
        // In plain style, a right-hand button adds 8dp of bottom padding outside the card; card
        // style adds none here.
        HomeAdCard(
            modifier = Modifier
                .fillMaxWidth()
                .thenIf(!isCardStyle) { padding(bottom = if (isRightButton) 8.dp else 0.dp) },
            heightRatio = heightRatio,
            wrapContentHeight = wrapContent,
            extraHeight = extraHeight,
            shape = shape
        ) {
            // wrapContent is passed through so the hosted FrameLayout also uses WRAP_CONTENT
            // height, matching the card's wrapContentHeight.
            AndroidViewAdView(
                modifier = Modifier.fillMaxWidth(),
                adView = adView,
                wrapContentHeight = wrapContent,
                onActionClick = onActionClick
            )
        }
        // The gray outline image is emitted after the card in the same Box, so it is drawn on top
        // of the ad. It is centered and sized as a square as wide as the Box.
        if (isCardStyle && isRightButton) {
            Image(
                painter = painterResource(id = R.drawable.spscreen_outline_gray),
                contentDescription = null,
                modifier = Modifier
                    .thenIf(wrapContent) { wrapContentHeight() }
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Full-width bundled banner scaled to fill the width, so its height follows the drawable's own
 * aspect ratio.
 */
@Composable
fun FlyerCardTopBanner() {
    Image(
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
        painter = painterResource(id = R.drawable.flyer_card_banner),
        contentDescription = null
    )
}

/**
 * Emits nothing unless templateData is TemplateData.Flyer. The Box and the Divider after it are
 * both emitted into the caller's layout. Inside CardAdView's content slot they therefore stack as
 * the store row followed by a 1dp rule. The store row is a 48dp round logo beside a label pill and
 * the company and branch names.
 */
@Composable
fun FlyerCardStoreComponent(modifier: Modifier, model: SlideAdModel) {
    val flyerData = model.adDetail.templateData as? TemplateData.Flyer
    if (flyerData != null) {
        Box(modifier = modifier) {
            Row {
                // The same placeholder drawable is used while loading and on error, so a broken
                // logo URL still leaves the 48dp circle filled.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(flyerData.storeLogoUrl)
                        .scale(Scale.FIT)
                        .precision(Precision.EXACT)
                        .transitionFactory(Transition.Factory.NONE)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.flyer_store_logo_placeholder),
                    error = painterResource(id = R.drawable.flyer_store_logo_placeholder)
                )
                // weight(1f) lets the text column take all the width left after the logo and
                // padding, so long names are cut with an ellipsis rather than pushing past the
                // card.
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f)
                ) {
                    // parseColor throws IllegalArgumentException for a string it cannot read, such
                    // as a malformed hex code. The catch then falls back to black text; the
                    // background below falls back to white the same way.
                    val labelColor = try {
                        Color(android.graphics.Color.parseColor(flyerData.storeLabelColor).toLong())
                    } catch (e: Exception) {
                        Color.Black
                    }
                    val labelBackgroundColor = try {
                        Color(android.graphics.Color.parseColor(flyerData.storeLabelBackgroundColor).toLong())
                    } catch (e: Exception) {
                        Color.White
                    }
                    // The fixed 18dp height with a 9dp corner radius turns the background into a
                    // full pill, and maxLines = 1 keeps a long label on one line inside it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(18.dp)
                            .background(labelBackgroundColor, RoundedCornerShape(9.dp))
                    ) {
                        Text(
                            text = flyerData.storeLabel,
                            modifier = Modifier.align(Alignment.Center),
                            color = labelColor,
                            fontSize = dpToSp(11.dp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = mPlus,
                            maxLines = 1
                        )
                    }
                    // The two name lines share a fixed 30dp box, centered vertically; both are
                    // single-line with an ellipsis.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = flyerData.companyName,
                            color = Color(0xFF666666),
                            fontSize = dpToSp(10.dp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = mPlus,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = flyerData.branchName,
                            color = Color(0xFF666666),
                            fontSize = dpToSp(12.dp),
                            fontWeight = FontWeight.Medium,
                            fontFamily = mPlus,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = Color(0xFFDDDDDD)
        )
    }
}

/**
 * Shows a coupon's discount plus its original and discounted prices, taking colours and sizes from
 * LocalCouponAdThemeData. Amounts use the default locale's grouping and get 円 appended. For
 * example, discount 500, originalPrice 3000 and discountedPrice 2500 with a price range give
 * "500", "3,000円〜" and "2,500円〜". isWide switches between a left-aligned layout with the company
 * name and a centered layout with an arrow and an expiry line.
 */
@Composable
fun CouponCardComponent(
    modifier: Modifier,
    couponAdModel: SlideAdCouponModel,
    companyName: String?,
    isWide: Boolean,
    isFeatureToggleOn: Boolean
) {
    val formatPrice: (Number) -> String = { value -> NumberFormat.getNumberInstance().format(value) }
    val primaryColor = LocalCouponAdThemeData.current.primaryColor
    val lightTextColor = LocalCouponAdThemeData.current.lightTextColor
    val dividerColor = LocalCouponAdThemeData.current.dividerColor
    val priceFontSize = LocalCouponAdThemeData.current.priceFontSize
    val priceFontSizeOverflow = LocalCouponAdThemeData.current.priceFontSizeOverflow
    val discount = formatPrice(couponAdModel.discount)
    // The 〜 suffix is left off only when the coupon has no price range and the toggle is also off;
    // either one alone adds it to both prices.
    val suffix = if (!couponAdModel.hasPriceRange && !isFeatureToggleOn) "" else "〜"
    val price = formatPrice(couponAdModel.originalPrice) + "円" + suffix
    val discountedPrice = formatPrice(couponAdModel.discountedPrice) + "円" + suffix
    // Starts at the theme's normal price size. The state is remembered without a key, so once it
    // drops to the overflow size it stays there for the life of this composable, even if the
    // prices later get shorter.
    var currentPriceFontSize by remember { mutableStateOf(priceFontSize) }
    if (isWide) {
        Column(modifier = modifier) {
            Row(modifier = Modifier.padding(vertical = 4.dp)) {
                Text(
                    text = discount,
                    color = primaryColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                Text(
                    text = "円OFF",
                    color = primaryColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
            }
            // A null company name renders as empty text, which still takes one line of height
            // rather than collapsing.
            Text(
                text = companyName ?: "",
                color = colorResource(id = R.color.black_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp)
            ) {
                Text(
                    text = price,
                    color = lightTextColor,
                    fontWeight = FontWeight.W400,
                    textDecoration = TextDecoration.LineThrough,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
                Text(
                    text = discountedPrice,
                    color = primaryColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = discount,
                    color = primaryColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    text = "円OFF",
                    modifier = Modifier.padding(top = 8.dp),
                    color = primaryColor,
                    fontSize = LocalCouponAdThemeData.current.discountStringFontSize,
                    style = MaterialTheme.typography.body1
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)
            ) {
                // All three price texts read currentPriceFontSize. A shrink triggered by the
                // discounted price therefore also resizes the original price and the arrow,
                // keeping the row uniform.
                Text(
                    text = price,
                    color = lightTextColor,
                    fontSize = dpToSp(currentPriceFontSize),
                    fontWeight = FontWeight.W400,
                    textDecoration = TextDecoration.LineThrough,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
                Text(
                    text = "→",
                    modifier = Modifier.padding(horizontal = LocalCouponAdThemeData.current.priceStringHorizontalPadding),
                    color = lightTextColor,
                    fontSize = dpToSp(currentPriceFontSize),
                    fontWeight = FontWeight.W400,
                    style = MaterialTheme.typography.caption
                )
                Text(
                    text = discountedPrice,
                    color = primaryColor,
                    fontSize = dpToSp(currentPriceFontSize),
                    maxLines = 1,
                    // shrink the prices once the discounted price no longer fits
                    onTextLayout = { result ->
                        if (result.hasVisualOverflow) {
                            // Setting the state here causes one more composition and layout at the
                            // smaller size. If the text still overflows, it is set to the same
                            // value again, which with the default equality policy triggers no
                            // further recomposition.
                            currentPriceFontSize = priceFontSizeOverflow
                        }
                    },
                    style = MaterialTheme.typography.caption
                )
            }
            // Copied to a local val so the null check can smart-cast it; the expiry line is left
            // out entirely when it is null.
            val expiration = couponAdModel.expiration
            if (expiration != null) {
                Text(
                    text = expiration,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = lightTextColor,
                    fontSize = dpToSp(LocalCouponAdThemeData.current.expirationFontSize),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
    // The divider follows either layout as a sibling in the caller's layout, separating this block
    // from whatever comes next in the card.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
        color = dividerColor
    )
}

/**
 * Small tappable note that calls showCouponExplanation on the current Context. The clickable uses
 * its own remembered interaction source with indication = null, so a tap shows no ripple. In the
 * dark theme the icon and text use the dark ad text colour; otherwise they use gray 0xFF666666.
 */
@Composable
fun CouponExplanationComponent(themeType: ThemeType) {
    val context = LocalContext.current
    val nonTouchableInteractionSource = remember { MutableInteractionSource() }
    val itemColor = if (themeType == ThemeType.DARK) colorResource(id = R.color.dark_color_ad_text) else Color(0xFF666666)
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = nonTouchableInteractionSource,
                indication = null,
                onClick = context::showCouponExplanation
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(8.dp),
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            tint = itemColor
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The newline splits the note over two lines of small, underlined, 8dp-based text.
        Text(
            text = "クーポン\nご利用について",
            style = TextStyle(
                color = itemColor,
                fontSize = dpToSp(8.dp),
                fontWeight = FontWeight.Normal,
                fontFamily = mPlus,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

/**
 * Emits nothing inside the box when no header view is set. A placement height of -1 lets the view
 * size itself. Any other value fixes the height in dp and caps the width at the box's maxWidth;
 * for example, a height of 50 gives a full-width slot 50dp tall.
 */
@Composable
fun HeaderAdView(headerAdViewData: AdViewModel.HeaderAdViewData) {
    BoxWithConstraints {
        val headerAdView = headerAdViewData.headerAdView
        if (headerAdView != null) {
            val height = headerAdViewData.headerPlacementData.height
            // a height of -1 means the ad sizes itself
            val wrapContent = height == -1
            AndroidViewAdView(
                modifier = Modifier
                    .fillMaxWidth()
                    .thenIf(!wrapContent) {
                        widthIn(max = maxWidth).height(height.dp)
                    },
                adView = headerAdView,
                wrapContentHeight = wrapContent,
                onActionClick = null
            )
        }
    }
}

/**
 * Embeds an existing View that may already be attached somewhere else. The factory creates a fresh
 * FrameLayout, full width and either full or wrapped height. update then moves adView into it, so
 * the same View instance can follow the composable across list items or recompositions. The Box
 * records its own measured height, and that height sizes the click overlay drawn above the ad.
 */
@Composable
fun AndroidViewAdView(
    modifier: Modifier,
    adView: View,
    wrapContentHeight: Boolean = false,
    onActionClick: (() -> Unit)? = null
) {
    val density = LocalDensity.current
    // Holds the Box's measured height in dp. It starts at 0dp, so the overlay has no height and
    // catches no taps until the first onSizeChanged callback has run.
    var wrappedContentHeight by remember { mutableStateOf(0.dp) }
    val interactionSource = remember { MutableInteractionSource() }
    // When onActionClick is null the overlay gets a bare Modifier, so the empty Box adds no click
    // handling and measures to zero size.
    val clickModifier = onActionClick?.let {
        Modifier
            .fillMaxWidth()
            .height(wrappedContentHeight)
            .clickable(interactionSource = interactionSource, indication = null, onClick = it)
    } ?: Modifier
    // The pixel height is converted to dp with the current density; for example, 300px at density
    // 2.0 becomes 150dp.
    Box(
        modifier = modifier.then(
            Modifier.onSizeChanged { size ->
                wrappedContentHeight = with(density) { size.height.toDp() }
            }
        )
    ) {
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (wrapContentHeight) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            },
            update = { frame ->
                if (adView.parent != frame) {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    // A View can have only one parent, and addView throws if it still has one, so
                    // the old parent is detached first. The parent check makes repeated update
                    // calls do nothing once the view already sits in this frame.
                    frame.addView(adView)
                }
            }
        )
        // transparent overlay that catches clicks over the whole ad
        Box(modifier = clickModifier)
    }
}

/**
 * Fixed explain card with a bundled image: id 4300000000 shows on_step_1_v3, and any other id
 * shows on_step_3_v3. The tag shows the literal "1" with the points icon. Because "1" parses as an
 * integer, CardTagComponent gives it the caption style. engaged switches the icon and text to the
 * badge colours.
 */
@Composable
@Preview(locale = "ja", name = "Explain Ad")
fun ExplainAdView(modifier: Modifier, adId: Long, engaged: Boolean, onPointClick: () -> Unit, themeType: ThemeType) {
    val imageId = if (adId == 4300000000L) R.drawable.on_step_1_v3 else R.drawable.on_step_3_v3
    CardAdView(
        modifier = modifier,
        showBadge = engaged,
        buttonText = "1",
        viewSet = setOf("point"),
        onAdClick = onPointClick,
        themeType = themeType
    ) {
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null
        )
    }
}

/**
 * Sections are emitted top to bottom in a fixed order: the tag row, a title if viewSet has
 * "title", a body if it has "body", then either content or the ad's hdpi image. After that come
 * the coupon usage note if viewSet has "coupon" or "coupon_with_title", and the like row if it has
 * "like". The tag row reads "point" for its icon. The whole column is clickable with onAdClick,
 * except that the like row's own clickable takes taps on it.
 */
@Composable
fun CardAdView(
    modifier: Modifier,
    model: SlideAdModel = SlideAdModel(),
    showBadge: Boolean,
    buttonText: String,
    viewSet: Set<String>,
    onAdClick: () -> Unit,
    onFavoriteClick: () -> Unit = {},
    isFavorite: Boolean = false,
    themeType: ThemeType,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    HomeAdCard(modifier = modifier) {
        Column(
            modifier = Modifier.clickable(onClick = onAdClick),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            CardTagComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                circleBg = showBadge,
                withPoint = viewSet.contains("point"),
                text = buttonText
            )
            // A null fillerTitle would still show an empty title row if a caller put "title" in
            // viewSet; SlideAdView and AdfuriAdView add the marker only for a non-null title.
            if (viewSet.contains("title")) {
                CardTitleComponent(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 8.dp),
                    title = model.adDetail.fillerTitle ?: ""
                )
            }
            if (viewSet.contains("body")) {
                CardBodyComponent(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = model.adDetail.fillerBody ?: ""
                )
            }
            // content runs in this Column's scope, so whatever it emits stacks between the body
            // and the coupon note.
            if (content != null) {
                content.invoke(this)
            } else {
                // Without content, the ad's hdpi image fills the width, with its lower corners
                // clipped to match the card's 8dp rounded bottom.
                CardImageComponent(
                    modifier = Modifier
                        .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                        .fillMaxWidth(),
                    thumbnail = model.adImageSet.hdpi
                )
            }
            if (viewSet.contains("coupon") || viewSet.contains("coupon_with_title")) {
                CouponExplanationComponent(themeType = themeType)
            }
            // The number beside the like icon is the model's incentive.pointUnit.
            if (viewSet.contains("like")) {
                CardFavoriteComponent(
                    isFavorite = isFavorite,
                    onFavoriteClick = onFavoriteClick,
                    likeCount = model.adDetail.incentive.pointUnit
                )
            }
        }
    }
}

/**
 * Two-line title text. Its colour comes from the surrounding theme's error slot, so changing the
 * title colour means changing that theme value.
 */
@Composable
fun CardTitleComponent(modifier: Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier,
        color = MaterialTheme.colors.error,
        maxLines = 2,
        style = MaterialTheme.typography.subtitle1
    )
}

/**
 * Loads the thumbnail with Coil, showing the gray outline drawable while loading and ad_null if
 * the load fails. Scale.FIT with Precision.EXACT requests a bitmap decoded to fit the measured
 * size. The transition is turned off so the image appears without a fade.
 */
@Composable
fun CardImageComponent(
    modifier: Modifier,
    thumbnail: String?,
    alignment: Alignment = Alignment.Center
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(thumbnail)
            .scale(Scale.FIT)
            .precision(Precision.EXACT)
            .transitionFactory(Transition.Factory.NONE)
            .build(),
        contentDescription = "",
        modifier = modifier,
        placeholder = painterResource(id = R.drawable.spscreen_outline_gray),
        error = painterResource(id = R.drawable.ad_null),
        alignment = alignment
    )
}

/**
 * Body text coloured from the theme's onError slot; anything beyond the second line is cut off.
 */
@Composable
fun CardBodyComponent(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onError,
        maxLines = 2,
        style = MaterialTheme.typography.subtitle2
    )
}

/**
 * The icon drawable switches on isFavorite, and the count is formatted with the default locale's
 * grouping, so 12345 shows as "12,345". The tap only calls onFavoriteClick; the icon changes only
 * when the caller supplies a new isFavorite. indication = null means no ripple.
 */
@Composable
fun CardFavoriteComponent(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    likeCount: Int
) {
    val formatCount: (Int) -> String = { count -> NumberFormat.getNumberInstance().format(count) }
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onFavoriteClick
        )
    ) {
        Icon(
            painter = painterResource(id = if (isFavorite) R.drawable.ic_vector_like_on else R.drawable.ic_vector_like_off),
            contentDescription = "",
            modifier = Modifier
                .size(12.dp)
                .align(Alignment.CenterVertically),
            tint = MaterialTheme.colors.secondary
        )
        Text(
            text = formatCount(likeCount),
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSecondary,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Right-aligned tag row. When withPoint is set, a 12dp points icon precedes the text: grey in the
 * badge state, secondary tint otherwise. The text colour follows the same circleBg switch.
 */
@Composable
fun CardTagComponent(
    modifier: Modifier,
    circleBg: Boolean,
    withPoint: Boolean,
    text: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (withPoint) {
            if (circleBg) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_points_grey),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colors.secondaryVariant
                )
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_points),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colors.secondary
                )
            }
        }
        // Text that parses as an integer, such as "1" or "10", uses the caption style. Any other
        // label, including one with a suffix such as "10pt", uses the button style.
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            color = if (circleBg) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondary,
            style = if (text.toIntOrNull() != null) MaterialTheme.typography.caption else MaterialTheme.typography.button
        )
    }
}

/**
 * Works out the tag text, badge and viewSet for a general ad and hands them to CardAdView. With a
 * positive pointUnit, the card always shows the points icon, plus either the done label with the
 * badge once engaged or the bare point count without it. With zero or negative points, the label
 * comes from buttonType, only EARN adds the points icon, and the badge follows whether the ad was
 * clicked. Title and body rows are added whenever the filler texts are non-null.
 */
@Composable
@Preview(name = "New Slide Ad")
fun SlideAdView(
    modifier: Modifier,
    model: SlideAdModel,
    isFavorite: Boolean,
    onAdClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    themeType: ThemeType
) {
    LogCompositions()
    val viewSet = mutableSetOf<String>()
    val pointUnit = model.adDetail.incentive.pointUnit
    var buttonText = pointUnit.toString()
    // Ads whose id ends in the digit 3, such as 1000003, get no like row; every other id gets one.
    if (!model.adId.toString().endsWith("3")) {
        viewSet.add("like")
    }
    // The landing page URL is inspected only when present. Unregistered parameters must be
    // allowed, since sps_d_act is never registered with this sanitizer and would otherwise be
    // dropped. A value of exactly "2" adds the "ext_browser" marker.
    model.adDetail.landingPageUrl?.let {
        val sanitizer = UrlQuerySanitizer().apply {
            allowUnregisteredParamaters = true
            parseUrl(it)
        }
        if (sanitizer.getValue("sps_d_act") == "2") {
            viewSet.add("ext_browser")
        }
    }
    var showBadge = true
    // Worked example: pointUnit 10 without engagement leaves buttonText "10" and sets showBadge to
    // false. After engagement, the text becomes the done string and showBadge stays true.
    if (pointUnit > 0) {
        viewSet.add("point")
        if (model.adStatus.userAction.engagement) {
            buttonText = stringResource(R.string.done)
        } else {
            showBadge = false
        }
    } else {
        buttonText = when (model.adDetail.buttonType) {
            ButtonType.RECOMMENDATION -> stringResource(R.string.buttonType_recommendation)
            ButtonType.POPULAR -> stringResource(R.string.buttonType_popular)
            ButtonType.EARN -> {
                viewSet.add("point")
                stringResource(R.string.buttonType_earn)
            }

            ButtonType.COUPON -> stringResource(R.string.buttonType_coupon)
            // PR and any button type not listed prefer the ad's own label, falling back to the PR
            // string when it is null.
            ButtonType.PR -> model.adDetail.label ?: stringResource(R.string.buttonType_pr)
            ButtonType.READING -> stringResource(R.string.buttonType_reading)
            ButtonType.ANNOUNCEMENT -> stringResource(R.string.buttonType_announcement)
            else -> model.adDetail.label ?: stringResource(R.string.buttonType_pr)
        }
        showBadge = model.adStatus.userAction.click
    }
    if (model.adDetail.fillerTitle != null) {
        viewSet.add("title")
    }
    if (model.adDetail.fillerBody != null) {
        viewSet.add("body")
    }
    CardAdView(
        modifier = modifier,
        model = model,
        showBadge = showBadge,
        buttonText = buttonText,
        viewSet = viewSet,
        onAdClick = onAdClick,
        onFavoriteClick = onFavoriteClick,
        isFavorite = isFavorite,
        themeType = themeType
    )
}

/**
 * Shows an affiliate item's point-back offer on white. The store image sits at a fixed
 * width-to-height ratio above a centered row. That row holds a 最大 prefix only for MAXIMUM, the
 * rate in large bold, a % sign only for PERCENTAGE, the points icon and the link-share label, all
 * in one red. A divider follows the column as a sibling in the caller's layout.
 */
@Composable
fun LinkShareComponent(
    modifier: Modifier,
    affiliateAdModel: SlideAdAffiliateItemModel
) {
    val rakutenRed = RakutenRed
    val family = FontFamily(Font(R.font.mplus_1p_medium))
    val dividerColor = LocalCouponAdThemeData.current.dividerColor
    Column(
        modifier = modifier.background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(affiliateAdModel.storeImageUrl)
                .transitionFactory(Transition.Factory.NONE)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4.3537416f),
            placeholder = painterResource(id = R.drawable.spscreen_outline_gray),
            error = painterResource(id = R.drawable.spscreen_outline_gray),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        // weight(1f) makes the offer row fill whatever height the column has left after the store
        // image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (affiliateAdModel.pointBackType == AffiliatePointBackType.MAXIMUM) {
                Text(
                    text = "最大",
                    color = rakutenRed,
                    fontSize = 12.sp,
                    fontFamily = family,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            // includeFontPadding = false trims the font's extra top and bottom padding, so the
            // 26sp rate centers cleanly against the smaller texts in the row; the rate keeps the
            // default font family while the others use mplus_1p_medium.
            Text(
                text = affiliateAdModel.pointBackRate,
                maxLines = 1,
                style = TextStyle(
                    color = rakutenRed,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Spacer(modifier = Modifier.width(2.dp))
            if (affiliateAdModel.pointBackUnit == AffiliatePointBackUnit.PERCENTAGE) {
                Text(
                    text = "%",
                    color = rakutenRed,
                    fontSize = 15.5.sp,
                    fontFamily = family
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_points),
                contentDescription = "",
                modifier = Modifier
                    .size(15.5.dp)
                    .padding(1.dp),
                tint = rakutenRed
            )
            Text(
                text = stringResource(R.string.buttonType_linkshare),
                color = rakutenRed,
                fontSize = 15.5.sp,
                fontFamily = family,
                maxLines = 1
            )
        }
    }
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
        color = dividerColor
    )
}
