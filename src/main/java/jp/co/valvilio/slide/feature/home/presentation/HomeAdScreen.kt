/*
 * Builds the Compose cards for the home ad list and the small pieces they share. Most card
 * variants (point, normal, coupon, flyer, explain, tutorial) only choose a set of string flags, a
 * button label and a clicked state. They pass these to BaseAdView, which reads the flags to pick
 * which rows to draw inside a HomeAdCard whose height follows its width. HostAdView,
 * ExternalAdView and FlexibleCardAdView instead embed Android views that the caller supplies.
 * HomeAdList ties it together as a themed LazyColumn: an optional header ad, then one NormalAdView
 * per model.
 */
package jp.co.valvilio.slide.feature.home.presentation

import android.content.Context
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.transition.Transition
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.BannerHelper
import jp.co.valvilio.slide.common.util.LogRecomposition
import jp.co.valvilio.slide.common.util.conditional
import jp.co.valvilio.slide.domain.showCouponExplanation
import jp.co.valvilio.slide.feature.setting.theme.ui.AppTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.CardAdTypography
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalCouponAdThemeData
import jp.co.valvilio.slide.feature.setting.theme.ui.MPlus
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

/**
 * Renders an ad as a point card. The flag set always holds "point", so BaseAdView shows the icon
 * beside the button, and "title" is added only when the filler title has non-whitespace text. The
 * button shows as done once userAction.engagement is set, not when the ad was merely clicked.
 */
@Composable
fun PointAdView(
    modifier: Modifier,
    model: SlideAdModel,
    onClick: () -> Unit,
    type: ThemeType?,
) {
    val viewSet = mutableSetOf("point")
    if (model.adDetail.fillerTitle != null) {
        val fillerTitle = model.adDetail.fillerTitle
        if (fillerTitle != null && !fillerTitle.isBlank()) {
            viewSet.add("title")
        }
    }
    val buttonText = stringResource(2132082813)
    BaseAdView(
        modifier = modifier,
        model = model,
        isClicked = model.adStatus.userAction.engagement,
        buttonText = buttonText,
        viewSet = viewSet,
        onAdClick = onClick,
        type = type,
    )
}

/**
 * Hosts a caller-owned Android View inside Compose and can lay a ripple-free click target over it.
 * The outer Box measures its own height in pixels, converts it to dp and stores it in adHeight, so
 * the overlay covers exactly the ad area. Until the first measurement adHeight is 0.dp, and the
 * overlay catches nothing.
 */
@Composable
fun HostAdView(
    modifier: Modifier,
    adView: View,
    fullWidth: Boolean = false,
    onClicked: (() -> Unit)? = null,
) {
    val density = LocalDensity.current
    var adHeight by remember { mutableStateOf(0.dp) }
    val interactionSource = remember { MutableInteractionSource() }
    // Transparent overlay over the ad view that catches clicks
    val overlayModifier =
        onClicked?.let {
            Modifier
                .fillMaxWidth()
                .height(adHeight)
                .clickable(interactionSource = interactionSource, indication = null, onClick = it)
        } ?: Modifier
    Box(
        modifier.then(
            Modifier.onSizeChanged { size ->
                adHeight = with(density) { size.height.toDp() }
            },
        ),
    ) {
        // The container is created once. The ad view itself is attached in update, so an ad
        // instance coming from another container is moved in rather than rebuilt.
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    // With fullWidth the container wraps the ad's own height, so the Box size
                    // follows the ad. Otherwise the container fills whatever height the caller's
                    // modifier fixes.
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            if (fullWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                }
            },
            update = { container ->
                if (adView.parent != container) {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    // Reached only when the ad is not already in this container. An Android View
                    // can have only one parent and addView rejects a view that still has one, so
                    // it is detached from its previous parent just above. The container is then
                    // emptied, so it holds this single ad.
                    container.removeAllViews()
                    container.addView(adView)
                }
            },
        )
        // Placed after AndroidView so it sits on top in the Box. When onClicked is null this is an
        // empty Box with no size.
        Box(overlayModifier)
    }
}

/**
 * Wraps a view built by the caller's factory and forwards the current items and theme to onUpdate.
 * AndroidView calls onUpdate after creating the view and again on later recompositions. The
 * factory runs when the view enters the composition, not on each recomposition.
 */
@Composable
fun ExternalAdView(
    modifier: Modifier,
    onUpdate: (List<*>?, ThemeType?) -> Unit,
    items: List<*>?,
    viewFactory: (Context) -> View,
    type: ThemeType?,
) {
    AndroidView(
        factory = { context -> viewFactory(context) },
        modifier = modifier,
        update = { onUpdate(items, type) },
    )
}

/**
 * Shared card body for most ad variants. viewSet holds plain string flags ("flyer", "title",
 * "body", "coupon", "coupon_with_title", "coupon_price_range_debug_mode", "like", "ext_browser",
 * "point"), and each flag switches on a row or decoration. Rows stack in this order: flyer header,
 * image, title, body, coupon info, flyer store info, then a 32dp footer. The image has weight 1f,
 * so it absorbs whatever height HomeAdCard's computed card height leaves after the other rows.
 */
@Composable
fun BaseAdView(
    modifier: Modifier,
    model: SlideAdModel = SlideAdModel(),
    isClicked: Boolean,
    buttonText: String,
    viewSet: Set<String>,
    onAdClick: () -> Unit,
    onFavoriteClick: () -> Unit = {},
    isPreview: Boolean = false,
    favoriteEnabled: Boolean = false,
    type: ThemeType?,
    imageContent: (@Composable (Modifier) -> Unit)? = null,
) {
    HomeAdCard(modifier = modifier) {
        Column {
            // One interaction source serves both the image and the coupon block. Each of them
            // triggers onAdClick with no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            val clickableModifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onAdClick)
            if ("flyer" in viewSet) {
                FlyerHeader()
            }
            // A caller-supplied image slot replaces the default mdpi image, but it still receives
            // the clickable, weighted modifier and so keeps the same sizing and click behavior.
            if (imageContent != null) {
                imageContent(clickableModifier)
            } else {
                AdImage(clickableModifier, model.adImageSet.mdpi)
            }
            if ("title" in viewSet) {
                // toString on a null title would give the text "null", so callers set this flag
                // only when fillerTitle is non-null. Text that is blank after trimming draws
                // nothing.
                val title = model.adDetail.fillerTitle.toString().trim()
                if (!title.isBlank()) {
                    AdTitle(Modifier.padding(start = 8.dp, end = 8.dp).fillMaxWidth(), title)
                }
            }
            if ("body" in viewSet) {
                // Same rule as the title: the flag comes only with a non-null fillerBody, and
                // blank text is skipped.
                val body = model.adDetail.fillerBody.toString().trim()
                if (!body.isBlank()) {
                    AdBody(Modifier.padding(start = 8.dp, end = 8.dp).fillMaxWidth(), body)
                }
            }
            if ("coupon" in viewSet || "coupon_with_title" in viewSet) {
                val withTitle = "coupon_with_title" in viewSet
                // When templateData is not a coupon, the block still renders, using a default
                // SlideAdCouponModel.
                val coupon = model.adDetail.templateData as? TemplateData.Coupon
                val couponModel =
                    if (coupon != null) {
                        SlideAdCouponModel(
                            coupon.originalPrice,
                            coupon.discountedPrice,
                            coupon.expiration,
                            coupon.discount,
                            coupon.hasPriceRange,
                        )
                    } else {
                        SlideAdCouponModel()
                    }
                // The coupon block has a fixed height of 85.5dp. "coupon_with_title" picks the
                // compact layout that includes the title, and the debug flag forces the
                // price-range suffix in CouponInfo.
                CouponInfo(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(85.5.dp)
                            .clickable(interactionSource = interactionSource, indication = null, onClick = onAdClick),
                    couponAdModel = couponModel,
                    title = model.adDetail.fillerTitle ?: "",
                    showTitle = withTitle,
                    priceRangeDebugMode = "coupon_price_range_debug_mode" in viewSet,
                )
            }
            if ("flyer" in viewSet) {
                // FlyerStoreInfo draws nothing when templateData is not a flyer, so this flag is
                // harmless on other ads.
                FlyerStoreInfo(
                    Modifier.background(Color.White).padding(4.dp).fillMaxWidth(),
                    model,
                )
            }
            // Both rows below fill the same Box, so they overlap. The first holds the left-aligned
            // extras, and the second pushes the action button to the right edge.
            Box(
                modifier = Modifier.height(32.dp).padding(top = 4.dp, bottom = 4.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    modifier = Modifier.padding(start = 8.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The coupon usage link appears for either coupon flag and sits first at the
                    // left of the footer.
                    if ("coupon" in viewSet || "coupon_with_title" in viewSet) {
                        CouponExplanationComponent(type)
                    }
                    if ("like" in viewSet) {
                        val isFavorite = model.adStatus.userAction.favorite
                        // A preview shows a fixed favorite count
                        val favoriteCount = if (isPreview) 1000 else model.adStatus.globalCounter.favorite
                        FavoriteButton(
                            isFavorite = isFavorite,
                            onFavoriteClick = {
                                if (favoriteEnabled) {
                                    // Favorite taps are ignored unless favoriteEnabled is set, so
                                    // a card can show the counter without reacting to it.
                                    onFavoriteClick()
                                }
                            },
                            count = favoriteCount,
                        )
                    }
                    // When a like counter comes before the external-browser icon, a 1dp divider is
                    // drawn first and the icon sits 6dp after it. Without the counter the icon is
                    // padded 8dp from the start. The divider color and the icon drawable both
                    // follow the dark-theme check.
                    if ("ext_browser" in viewSet) {
                        val iconStartPadding =
                            if ("like" in viewSet) {
                                val dividerColor =
                                    if (type == ThemeType.DARK) {
                                        colorResource(2131099675)
                                    } else {
                                        colorResource(2131099676)
                                    }
                                Divider(
                                    modifier = Modifier.padding(start = 6.dp).width(1.dp).height(11.dp),
                                    color = dividerColor,
                                )
                                6
                            } else {
                                8
                            }
                        Image(
                            painter = painterResource(if (type == ThemeType.DARK) 2131231407 else 2131231408),
                            contentDescription = "",
                            modifier = Modifier.padding(start = iconStartPadding.dp).size(10.dp),
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(end = 8.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The point icon appears on cards flagged "point" and always in previews.
                    val showIcon = "point" in viewSet || isPreview
                    ActionButton(
                        Modifier.widthIn(min = 48.dp).height(24.dp),
                        isClicked,
                        showIcon,
                        buttonText,
                    )
                }
            }
        }
    }
}

/**
 * Body text of at most two lines, colored and styled from the card theme's onError and subtitle2
 * slots.
 */
@Composable
fun AdBody(
    modifier: Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onError,
        maxLines = 2,
        style = MaterialTheme.typography.subtitle2,
    )
}

/**
 * Shows one of two icons depending on isFavorite, then the count as plain digits: 1234 shows as
 * "1234", with no grouping. The whole row is one ripple-free click target.
 */
@Composable
fun FavoriteButton(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    count: Int,
) {
    val formatCount = remember { { value: Int -> value.toString() } }
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onFavoriteClick),
    ) {
        if (isFavorite) {
            Icon(
                painter = painterResource(2131231401),
                contentDescription = "",
                modifier = modifier.size(12.dp).align(Alignment.CenterVertically),
                tint = MaterialTheme.colors.secondary,
            )
        } else {
            Icon(
                painter = painterResource(2131231398),
                contentDescription = "",
                modifier = modifier.size(12.dp).align(Alignment.CenterVertically),
                tint = MaterialTheme.colors.secondary,
            )
        }
        Text(
            text = formatCount(count),
            modifier = modifier.padding(start = 4.dp).align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSecondary,
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * Loads the URL with Coil, scaling to fit at exact precision with no transition, so the image
 * appears without a fade. A placeholder drawable shows while loading and a separate error drawable
 * if the request fails. alignment lets flyer cards pin the image to the top.
 */
@Composable
fun AdImage(
    modifier: Modifier,
    url: String?,
    alignment: Alignment = Alignment.Center,
) {
    AsyncImage(
        model =
            ImageRequest.Builder(LocalContext.current)
                .data(url)
                .scale(Scale.FIT)
                .precision(Precision.EXACT)
                .transitionFactory(Transition.Factory.NONE)
                .build(),
        contentDescription = "",
        modifier = modifier,
        placeholder = painterResource(2131231814),
        error = painterResource(2131230882),
        alignment = alignment,
    )
}

/**
 * Footer button made of an optional leading icon and a label. isDone switches both the icon
 * drawable and the tint, from secondary to secondaryVariant. A label such as "120" or "-5" parses
 * as an Int and gets the caption style. "1,000" does not parse and gets the button style.
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    isDone: Boolean,
    showIcon: Boolean,
    text: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showIcon) {
            if (isDone) {
                Icon(
                    painter = painterResource(2131231357),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colors.secondaryVariant,
                )
            } else {
                Icon(
                    painter = painterResource(2131231356),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colors.secondary,
                )
            }
        }
        // Numeric labels use the caption style, other labels the button style
        val textStyle =
            if (text.toIntOrNull() != null) {
                MaterialTheme.typography.caption
            } else {
                MaterialTheme.typography.button
            }
        val textColor =
            if (isDone) {
                MaterialTheme.colors.secondaryVariant
            } else {
                MaterialTheme.colors.secondary
            }
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            color = textColor,
            style = textStyle,
        )
    }
}

/**
 * Title text of at most two lines, colored and styled from the card theme's error and subtitle1
 * slots.
 */
@Composable
fun AdTitle(
    modifier: Modifier,
    title: String,
) {
    Text(
        text = title,
        modifier = modifier,
        color = MaterialTheme.colors.error,
        maxLines = 2,
        style = MaterialTheme.typography.subtitle1,
    )
}

/**
 * Coupon card. Exactly one of "coupon_with_title" or "coupon" goes into the flag set, plus the
 * debug flag when asked for. BaseAdView turns these into a CouponInfo block and the
 * usage-explanation link. The clicked state comes from userAction.click.
 */
@Composable
fun CouponAdView(
    modifier: Modifier,
    model: SlideAdModel,
    showTitle: Boolean,
    priceRangeDebugMode: Boolean,
    onClick: () -> Unit,
    imageContent: (@Composable (Modifier) -> Unit)?,
    type: ThemeType?,
) {
    val viewSet = LinkedHashSet<String>()
    viewSet.add(if (showTitle) "coupon_with_title" else "coupon")
    if (priceRangeDebugMode) {
        viewSet.add("coupon_price_range_debug_mode")
    }
    BaseAdView(
        modifier = modifier,
        model = model,
        isClicked = model.adStatus.userAction.click,
        buttonText = stringResource(2132082812),
        viewSet = viewSet,
        onAdClick = onClick,
        type = type,
        imageContent = imageContent,
    )
}

/**
 * Renders a coupon's discount and its before and after prices. With a title it uses a compact
 * block; without one it uses a centered block with larger numbers and an optional expiration line.
 * Either way it ends with a divider. Prices are grouped by the default locale, so 12345 becomes
 * "12,345" where that locale groups with commas. A range suffix character is appended to both
 * prices when the coupon has a price range or the debug flag is set.
 */
@Composable
fun CouponInfo(
    modifier: Modifier,
    couponAdModel: SlideAdCouponModel,
    title: String?,
    showTitle: Boolean,
    priceRangeDebugMode: Boolean,
) {
    val formatPrice = remember { { price: Int -> String.format("%,d", price) } }
    val primaryColor = LocalCouponAdThemeData.current.primaryColor
    val lightTextColor = LocalCouponAdThemeData.current.lightTextColor
    val dividerColor = LocalCouponAdThemeData.current.dividerColor
    val defaultPriceFontSize = LocalCouponAdThemeData.current.priceFontSize
    val priceFontSizeOverflow = LocalCouponAdThemeData.current.priceFontSizeOverflow
    val discountText = formatPrice(couponAdModel.discount)
    val rangeSuffix =
        if (!couponAdModel.hasPriceRange && !priceRangeDebugMode) {
            ""
        } else {
            "\u301c"
        }
    val originalPriceText = formatPrice(couponAdModel.originalPrice) + "\u5186" + rangeSuffix
    val discountedPriceText = formatPrice(couponAdModel.discountedPrice) + "\u5186" + rangeSuffix
    // Starts at the theme's default size. Once the discounted price overflows, the size switches
    // to the overflow size and stays there while this composable stays in composition. That state
    // change recomposes all three price texts at the smaller size.
    var priceFontSize by remember { mutableStateOf(defaultPriceFontSize) }
    // The titled layout is left-aligned and uses theme typography only, so the font shrinking in
    // the other branch does not apply here.
    if (showTitle) {
        Column(modifier = modifier) {
            Row(modifier = Modifier.padding(vertical = 4.dp)) {
                Text(
                    text = discountText,
                    color = primaryColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                )
                Text(
                    text = "\u5186OFF",
                    color = primaryColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                )
            }
            Text(
                text = title.orEmpty(),
                color = colorResource(2131099714),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1,
            )
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(
                    text = originalPriceText,
                    color = lightTextColor,
                    fontWeight = FontWeight.W400,
                    textDecoration = TextDecoration.LineThrough,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption,
                )
                Text(
                    text = discountedPriceText,
                    color = primaryColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = discountText,
                    color = primaryColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h5,
                )
                Text(
                    text = "\u5186OFF",
                    modifier = Modifier.padding(top = 8.dp),
                    color = primaryColor,
                    fontSize = LocalCouponAdThemeData.current.discountStringFontSize,
                    style = MaterialTheme.typography.body1,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            ) {
                Text(
                    text = originalPriceText,
                    color = lightTextColor,
                    fontSize = dpToSp(priceFontSize),
                    fontWeight = FontWeight.W400,
                    textDecoration = TextDecoration.LineThrough,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption,
                )
                Text(
                    text = "\u2192",
                    modifier = Modifier.padding(horizontal = LocalCouponAdThemeData.current.priceStringHorizontalPadding),
                    color = lightTextColor,
                    fontSize = dpToSp(priceFontSize),
                    fontWeight = FontWeight.W400,
                    style = MaterialTheme.typography.caption,
                )
                Text(
                    text = discountedPriceText,
                    color = primaryColor,
                    fontSize = dpToSp(priceFontSize),
                    maxLines = 1,
                    // Shrinks the prices when the discounted price does not fit
                    onTextLayout = { result ->
                        if (result.hasVisualOverflow) {
                            priceFontSize = priceFontSizeOverflow
                        }
                    },
                    style = MaterialTheme.typography.caption,
                )
            }
            // The expiration line is optional. Without it, the centered block ends after the
            // prices.
            val expiration = couponAdModel.expiration
            if (expiration != null) {
                Text(
                    text = expiration,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = lightTextColor,
                    fontSize = dpToSp(LocalCouponAdThemeData.current.expirationFontSize),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
        }
    }
    // Emitted after the Column, so it becomes the next child of the caller's layout, below the
    // fixed-height coupon block.
    Divider(
        modifier = Modifier.fillMaxWidth().height(1.dp),
        color = dividerColor,
    )
}

/**
 * Small underlined two-line link that opens the coupon explanation through the Context extension
 * showCouponExplanation. The handler is remembered per Context, so the click lambda stays the same
 * instance across recompositions. The dark theme takes its color from a resource; other themes use
 * a fixed gray.
 */
@Composable
private fun CouponExplanationComponent(type: ThemeType?) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    val color = if (type == ThemeType.DARK) colorResource(2131099753) else Color(0xFF666666)
    val onExplanationClick = remember(context) { context::showCouponExplanation }
    Row(
        modifier =
            Modifier
                .fillMaxHeight()
                .clickable(interactionSource = interactionSource, indication = null, onClick = onExplanationClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(2131231310),
            contentDescription = null,
            modifier = Modifier.size(8.dp),
            tint = color,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = "\u30af\u30fc\u30dd\u30f3\n\u3054\u5229\u7528\u306b\u3064\u3044\u3066",
            style =
                TextStyle(
                    color = color,
                    fontSize = dpToSp(8.dp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = MPlus,
                    textDecoration = TextDecoration.Underline,
                ),
        )
    }
}

/**
 * Explanation card drawn from a bundled image rather than from a model: one specific adId selects
 * one drawable and any other id the other. It passes no model, so BaseAdView uses its default
 * SlideAdModel. A "point" flag makes the icon show, and the numeric label "1" gets the caption
 * style in ActionButton.
 */
@Composable
fun ExplainAdView(
    modifier: Modifier,
    adId: Long,
    isClicked: Boolean,
    onClick: () -> Unit,
    type: ThemeType?,
) {
    val imageRes = if (adId == 4300000000L) 2131231662 else 2131231664
    BaseAdView(
        modifier = modifier,
        isClicked = isClicked,
        buttonText = "1",
        viewSet = setOf("point"),
        onAdClick = onClick,
        type = type,
        imageContent = { imageModifier ->
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.FillWidth,
            )
        },
    )
}

/**
 * Card for a web-view ad sized by the ad itself. heightRatio is adHeight divided by adWidth: 250
 * over 300 gives about 0.833, so in a 180dp-wide card the ad area is 150dp plus the 32dp footer.
 * An adHeight of -1 marks a full-height ad, which makes the card wrap its content and leaves the
 * ratio unused.
 */
@Composable
fun FlexibleCardAdView(
    modifier: Modifier,
    isClicked: Boolean,
    showPointIcon: Boolean,
    showButton: Boolean,
    adWidth: Int,
    adHeight: Int,
    hasFooter: Boolean,
    adView: RunaWebView,
    buttonText: String?,
    onClick: (() -> Unit)?,
    isLoading: Boolean,
) {
    val heightRatio = adHeight.toFloat() / adWidth
    val isFullHeight = adHeight == -1
    val shape: Shape =
        if (hasFooter) {
            RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
        } else {
            RectangleShape
        }
    val footerHeight =
        if (hasFooter) {
            32.dp
        } else {
            0.dp
        }
    Box(modifier = modifier) {
        // Without a footer, the whole card is invisible (alpha 0) while loading but keeps its
        // size. With a footer, the card stays visible and a placeholder image is drawn over it
        // instead.
        HomeAdCard(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .conditional(!hasFooter) { alpha(if (isLoading) 0f else 1f) },
            heightRatio = heightRatio,
            wrapContentHeight = isFullHeight,
            footerHeight = footerHeight,
            shape = shape,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The factory returns the caller's own RunaWebView instance. In a fixed-height
                // card the view takes the space left above the footer through weight; in a
                // full-height card it sizes itself.
                AndroidView(
                    factory = { adView },
                    modifier =
                        if (isFullHeight) {
                            Modifier.fillMaxWidth()
                        } else {
                            Modifier.fillMaxWidth().weight(1f)
                        },
                )
                // The footer appears only once loading has finished. It is clickable only when
                // onClick is given, and the button inside is optional.
                if (hasFooter && !isLoading) {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(footerHeight)
                                .clickable(enabled = onClick != null) { onClick?.invoke() }
                                .padding(end = 8.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (showButton) {
                            ActionButton(
                                Modifier.widthIn(min = 48.dp).height(24.dp),
                                isClicked,
                                showPointIcon,
                                buttonText.orEmpty(),
                            )
                        }
                    }
                }
            }
        }
        // Placeholder shown while the footer card is still loading
        if (hasFooter && isLoading) {
            // The placeholder is a square as wide as the box, centered over the card.
            Image(
                painter = painterResource(2131231814),
                contentDescription = null,
                modifier =
                    Modifier
                        .conditional(isFullHeight) { wrapContentHeight() }
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .align(Alignment.Center),
            )
        }
    }
}

/**
 * Flyer card. The flag set holds only "flyer", so BaseAdView adds the header image above the
 * top-aligned ad image and the store info below it. The button shows the ad's label, or a stock
 * string when the label is null.
 */
@Composable
private fun FlyerAdView(
    modifier: Modifier,
    model: SlideAdModel,
    onClick: () -> Unit,
    imageContent: (@Composable (Modifier) -> Unit)? = null,
    type: ThemeType?,
) {
    val isClicked = model.adStatus.userAction.click
    val label = model.adDetail.label
    val buttonText = label ?: stringResource(2132082817)
    BaseAdView(
        modifier = modifier,
        model = model,
        isClicked = isClicked,
        buttonText = buttonText,
        viewSet = setOf("flyer"),
        onAdClick = onClick,
        type = type,
        imageContent = { imageModifier ->
            AdImage(imageModifier, model.adImageSet.mdpi, Alignment.TopCenter)
        },
    )
}

/**
 * Store strip under a flyer ad: a circular logo, a colored store label, the company and branch
 * names, and a light gray divider. Nothing is drawn when templateData is not a flyer.
 */
@Composable
private fun FlyerStoreInfo(
    modifier: Modifier,
    model: SlideAdModel,
) {
    val flyer = model.adDetail.templateData as? TemplateData.Flyer
    if (flyer != null) {
        Box(modifier = modifier) {
            Row {
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(flyer.storeLogoUrl)
                            .scale(Scale.FIT)
                            .precision(Precision.EXACT)
                            .transitionFactory(Transition.Factory.NONE)
                            .build(),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp).clip(CircleShape),
                    placeholder = painterResource(2131231219),
                    error = painterResource(2131231219),
                )
                Column(modifier = Modifier.padding(start = 4.dp).weight(1f)) {
                    val labelColor =
                        try {
                            // parseColor throws on color text it cannot read. Any exception here
                            // falls back to black text, and the background below falls back to
                            // white.
                            Color(android.graphics.Color.parseColor(flyer.storeLabelColor))
                        } catch (e: Exception) {
                            Color.Black
                        }
                    val labelBackgroundColor =
                        try {
                            Color(android.graphics.Color.parseColor(flyer.storeLabelBackgroundColor))
                        } catch (e: Exception) {
                            Color.White
                        }
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(18.dp)
                                .background(labelBackgroundColor, RoundedCornerShape(9.dp)),
                    ) {
                        Text(
                            text = flyer.storeLabel,
                            modifier = Modifier.align(Alignment.Center),
                            color = labelColor,
                            fontSize = dpToSp(11.dp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = MPlus,
                            maxLines = 1,
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth().height(30.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            text = flyer.companyName,
                            color = Color(0xFF666666),
                            fontSize = dpToSp(10.dp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = MPlus,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = flyer.branchName,
                            color = Color(0xFF666666),
                            fontSize = dpToSp(12.dp),
                            fontWeight = FontWeight.Medium,
                            fontFamily = MPlus,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
        Divider(
            modifier = Modifier.fillMaxWidth().height(1.dp),
            color = Color(0xFFDDDDDD),
        )
    }
}

/**
 * Full-width header image drawn above a flyer ad, with its height following the drawable's aspect
 * ratio.
 */
@Composable
private fun FlyerHeader() {
    Image(
        painter = painterResource(2131231217),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Shows the header ad when one is present and nothing otherwise. Any placement height other than
 * -1 is applied as a fixed dp height, so 50 gives a host 50dp tall. The -1 case passes fullWidth,
 * so the host container wraps the ad.
 */
@Composable
fun HeaderAdView(headerAdViewData: AdViewModel.HeaderAdViewData) {
    BoxWithConstraints {
        val headerAdView = headerAdViewData.headerAdView
        if (headerAdView != null) {
            val placementHeight = headerAdViewData.headerPlacementData.height
            // A placement height of -1 lets the ad take its own height
            val isFullWidth = placementHeight == -1
            HostAdView(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .conditional(!isFullWidth) { height(placementHeight.dp) },
                adView = headerAdView,
                fullWidth = isFullWidth,
            )
        }
    }
}

/**
 * Card frame whose height is computed from its width. After 8dp of padding the width is capped at
 * 180dp, and the height is the width times heightRatio plus footerHeight. With the defaults, a
 * 180dp-wide card is 180 × 1.453125 = 261.5625dp plus 32dp, about 293.6dp tall. wrapContentHeight
 * skips this formula and lets the content decide the height.
 */
@Composable
fun HomeAdCard(
    modifier: Modifier,
    heightRatio: Float = 1.453125f,
    wrapContentHeight: Boolean = false,
    footerHeight: Dp = 32.dp,
    shape: Shape = RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp),
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(
        modifier =
            modifier.then(
                Modifier
                    .padding(8.dp)
                    .widthIn(max = 180.dp)
                    .fillMaxWidth(),
            ),
    ) {
        val cardModifier =
            if (wrapContentHeight) {
                Modifier.fillMaxWidth()
            } else {
                Modifier.fillMaxWidth().height(maxWidth * heightRatio + footerHeight)
            }
        Card(
            modifier = cardModifier,
            shape = shape,
        ) {
            content()
        }
    }
}

/**
 * Themed scrolling list of ad cards, driven by listState. An optional header ad comes first, then
 * one NormalAdView per model with favorites enabled. A click reports the item index together with
 * the model, and a favorite tap reports the model alone.
 */
@Composable
fun HomeAdList(
    modifier: Modifier,
    extraWidth: Dp,
    listState: LazyListState,
    type: ThemeType?,
    bannerList: List<BannerHelper.BannerResource> = emptyList(),
    adList: List<SlideAdModel>,
    couponExperiments: Set<String> = emptySet(),
    prExperiments: Set<String> = emptySet(),
    tutorialExperiments: Set<String> = emptySet(),
    hasGetAccessUsage: Boolean,
    hasCatchUpDrawer: Boolean = false,
    appPref: AppPref = AppPref(LocalContext.current),
    hasSetting: Boolean,
    onBannerClicked: (BannerAdView) -> Unit = {},
    onInteraction: (adType: Int, interaction: String) -> Unit,
    onAdClick: (adId: Int, model: SlideAdModel, position: Int) -> Unit,
    onFavoriteClick: (model: SlideAdModel) -> Unit = {},
    onAdWebView: (position: Int, model: SlideAdModel) -> RunaWebView,
    onAdSelect: (position: Int) -> SlideAdModel,
    headerAdViewData: AdViewModel.HeaderAdViewData = AdViewModel.HeaderAdViewData(),
    onViewImpressionEvent: (model: SlideAdModel) -> Unit = {},
    parameters: RemoteParameters = RemoteParameters(),
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()

    AppTheme(type, CardAdTypography) {
        LazyColumn(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
            state = listState,
        ) {
            if (headerAdViewData.headerAdView != null) {
                item {
                    HeaderAdView(headerAdViewData)
                }
            }
            // The index counts positions in adList only, so the header item does not shift it.
            itemsIndexed(adList) { index, adModel ->
                NormalAdView(
                    modifier = Modifier.fillMaxWidth(),
                    model = adModel,
                    favoriteEnabled = true,
                    onClick = { onAdClick(index, adModel, index) },
                    onFavoriteClick = { onFavoriteClick(adModel) },
                    type = type,
                )
            }
        }
    }
}

/**
 * Turns a list model into BaseAdView flags, a button label and a clicked state. With a positive
 * pointUnit the card is a point card: its label is the number until the user engages, then a done
 * text with the card marked clicked. Otherwise the label comes from buttonType and the clicked
 * state from userAction.click.
 */
@Composable
fun NormalAdView(
    modifier: Modifier,
    model: SlideAdModel,
    favoriteEnabled: Boolean,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    type: ThemeType?,
) {
    LogRecomposition()
    val viewSet = LinkedHashSet<String>()
    val pointUnit = model.adDetail.incentive.pointUnit
    var buttonText = pointUnit.toString()
    // Ads whose id starts with the digit 3 get no like counter.
    if (!model.adId.toString().startsWith("3")) {
        viewSet.add("like")
    }
    val landingPageUrl = model.adDetail.landingPageUrl
    // Starts true and is cleared only on the point path, when the user has not engaged yet.
    var isClicked = true
    if (landingPageUrl != null) {
        // Unregistered parameters must be allowed, or the sanitizer would drop sps_d_act because
        // it was never registered with it.
        val sanitizer = UrlQuerySanitizer()
        sanitizer.setAllowUnregisteredParamaters(true)
        sanitizer.parseUrl(landingPageUrl)
        // sps_d_act=2 means the landing page opens in the external browser
        if (sanitizer.getValue("sps_d_act") == "2") {
            viewSet.add("ext_browser")
        }
    }
    // For example, pointUnit 5 with no engagement gives the label "5", the "point" flag and
    // isClicked false. ActionButton then shows the point icon in the secondary color with
    // caption-style text.
    if (pointUnit > 0) {
        viewSet.add("point")
        if (model.adStatus.userAction.engagement) {
            buttonText = stringResource(2132082885)
        } else {
            isClicked = false
        }
    } else {
        buttonText =
            when (model.adDetail.buttonType) {
                ButtonType.RECOMMENDATION -> stringResource(2132082817)
                ButtonType.POPULAR -> stringResource(2132082814)
                // EARN is the only button type that also adds the "point" flag, so its card shows
                // the icon even without points.
                ButtonType.EARN -> {
                    viewSet.add("point")
                    stringResource(2132082813)
                }
                ButtonType.COUPON -> stringResource(2132082812)
                // PR and any type not listed here use the ad's own label, falling back to the same
                // stock string.
                ButtonType.PR -> model.adDetail.label ?: stringResource(2132082815)
                ButtonType.READING -> stringResource(2132082816)
                ButtonType.ANNOUNCEMENT -> stringResource(2132082811)
                else -> model.adDetail.label ?: stringResource(2132082815)
            }
        isClicked = model.adStatus.userAction.click
    }
    // A non-null but blank title or body still adds its flag; BaseAdView then drops the blank text
    // after trimming.
    if (model.adDetail.fillerTitle != null) {
        viewSet.add("title")
    }
    if (model.adDetail.fillerBody != null) {
        viewSet.add("body")
    }
    BaseAdView(
        modifier = modifier,
        model = model,
        isClicked = isClicked,
        buttonText = buttonText,
        viewSet = viewSet,
        onAdClick = onClick,
        onFavoriteClick = onFavoriteClick,
        isPreview = false,
        favoriteEnabled = favoriteEnabled,
        type = type,
    )
}

/**
 * Tutorial card built from a bundled image; both the drawable and the button text depend on
 * isEnglish. The empty flag set leaves only the image and a button that is never marked clicked.
 * The button has no icon, because neither "point" nor preview mode is set.
 */
@Composable
fun TutorialAdView(
    modifier: Modifier,
    isEnglish: Boolean,
    onClicked: () -> Unit,
    type: ThemeType?,
) {
    val imageRes = if (isEnglish) 2131231663 else 2131231661
    val buttonText =
        if (isEnglish) {
            stringResource(2132083452)
        } else {
            stringResource(2132083027)
        }
    BaseAdView(
        modifier = modifier,
        isClicked = false,
        buttonText = buttonText,
        viewSet = emptySet(),
        onAdClick = onClicked,
        type = type,
        imageContent = { imageModifier ->
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.FillWidth,
            )
        },
    )
}
