/*
 * Renders one ad card as a composable function object: a column whose sections are switched on by
 * string keys in displayElements, such as "flyer", "title", "body", "linkshare", "coupon", "like",
 * "ext_browser" and "point". The image area comes from customContent when it is given, otherwise
 * from the model's mdpi image. One modifier built up front sizes that area for either the
 * affiliate or the standard layout. The image, affiliate and coupon areas share one interaction
 * source and forward taps to onCardClick with no ripple. A 32dp footer overlays a left row of
 * explanation, favorite and browser icons with a right-aligned tag.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdAffiliateItemModel
import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.type.ThemeType

internal class CardAdViewLambda(
    private val displayElements: Set<String>,
    private val onCardClick: () -> Unit,
    private val customContent: @Composable ((Modifier) -> Unit)?,
    private val adModel: SlideAdModel,
    private val theme: ThemeType,
    private val showMaxFavoriteCount: Boolean,
    private val isFavorited: Boolean,
    private val onFavoriteClick: () -> Unit,
    private val showBadge: Boolean,
    private val adTag: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Sections stack top to bottom in the order of the blocks below, so "flyer" puts its
        // banner above the image and its store row below the body and coupon sections.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember keeps one instance across recompositions, and the image, affiliate and
            // coupon clickables all take this same source.
            val interactionSource = remember { MutableInteractionSource() }
            // With "linkshare" the image is a full-width square and the affiliate section below
            // takes the leftover height by weight. Otherwise the image itself takes weight 1f and
            // absorbs whatever height the column has left.
            val sharedModifier = if (displayElements.contains("linkshare")) {
                // affiliate
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 1f / 1f)
                    .clickable(
                        onClick = onCardClick,
                        interactionSource = interactionSource,
                        indication = null
                    )
            } else {
                // Built inside the Column lambda because weight is a ColumnScope modifier. This
                // same modifier goes to customContent when it is non-null; since invoke returns
                // Unit, the elvis below falls back to CardImageComponent only when customContent
                // is null.
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable(
                        onClick = onCardClick,
                        interactionSource = interactionSource,
                        indication = null
                    )
            }

            // flyer top banner
            if (displayElements.contains("flyer")) {
                // Drawn before the image only when "flyer" is set; the matching store row is added
                // further down.
                FlyerCardTopBanner()
            }

            // image
            customContent?.invoke(sharedModifier) ?: CardImageComponent(
                modifier = sharedModifier,
                imageUrl = adModel.adImageSet.mdpi
            )

            // title
            if (displayElements.contains("title")) {
                // A null fillerTitle becomes empty, and a title that is blank after trimming skips
                // the component, so " " renders no title row at all.
                val title = adModel.adDetail.fillerTitle.orEmpty().trim()
                if (title.isNotBlank()) {
                    CardTitleComponent(
                        modifier = Modifier
                            .padding(start = 8.0.dp, end = 8.0.dp)
                            .fillMaxWidth(),
                        title = title
                    )
                }
            }

            // body
            if (displayElements.contains("body")) {
                // Same null and blank handling as the title: a body of only whitespace is not
                // shown.
                val desc = adModel.adDetail.fillerBody.orEmpty().trim()
                if (desc.isNotBlank()) {
                    CardBodyComponent(
                        modifier = Modifier
                            .padding(start = 8.0.dp, end = 8.0.dp)
                            .fillMaxWidth(),
                        body = desc
                    )
                }
            }

            // affiliate
            if (displayElements.contains("linkshare")) {
                // The affiliate fields are read only when templateData is a
                // TemplateData.AffiliateItem. Any other template, or null, yields a default
                // SlideAdAffiliateItemModel, so the section is still drawn.
                val data =
                    (adModel.adDetail.templateData as? TemplateData.AffiliateItem)?.let { SlideAdAffiliateItemModel.fromTemplateData(it) }
                        ?: SlideAdAffiliateItemModel()
                // Takes the leftover height below the square image and clicks through the shared
                // source, so tapping the product details acts like tapping the card.
                LinkShareComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable(
                            onClick = onCardClick,
                            interactionSource = interactionSource,
                            indication = null
                        ),
                    item = data
                )
            }

            // coupon
            if (displayElements.contains("coupon") || displayElements.contains("coupon_with_title")) {
                // "coupon_with_title" alone is enough to show the coupon and also turns on its
                // title; plain "coupon" shows it without one.
                val showCouponTitle = displayElements.contains("coupon_with_title")
                // Template data that is not a coupon falls back to a default SlideAdCouponModel.
                val data =
                    (adModel.adDetail.templateData as? TemplateData.Coupon)?.let { SlideAdCouponModel.fromTemplateData(it) }
                        ?: SlideAdCouponModel()
                // Fixed at 85.5dp tall. The title passed here is the raw fillerTitle with null as
                // empty, not trimmed as in the title section.
                CouponCardComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(85.5.dp)
                        .clickable(
                            onClick = onCardClick,
                            interactionSource = interactionSource,
                            indication = null
                        ),
                    model = data,
                    title = adModel.adDetail.fillerTitle ?: "",
                    showTitle = showCouponTitle,
                    showPriceRangeDebugMode = displayElements.contains("coupon_price_range_debug_mode")
                )
            }

            // flyer store
            if (displayElements.contains("flyer")) {
                // A white background and 4dp padding wrap the store details, which receive the
                // whole adModel.
                FlyerCardStoreComponent(
                    modifier = Modifier
                        .background(color = Color.White)
                        .padding(all = 4.0.dp)
                        .fillMaxWidth(),
                    adModel = adModel
                )
            }

            // explain and like
            Box(
                modifier = Modifier
                    .height(height = 32.0.dp)
                    .padding(top = 4.0.dp, bottom = 4.0.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Both rows fill the Box width and are drawn over each other, the left one laid
                // out from the start and the tag row from the end, so wide left content can
                // overlap the tag.
                Row(
                    modifier = Modifier
                        .padding(start = 8.0.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // explain
                    if (displayElements.contains("coupon") || displayElements.contains("coupon_with_title")) {
                        // The coupon explanation opens the footer whenever either coupon key is
                        // set.
                        CouponExplanationComponent(theme)
                    }
                    // favorite
                    if (displayElements.contains("like")) {
                        // The remember keys rebuild the lambda when either value changes. Clicks
                        // are always forwarded, whether or not the card is favorited.
                        val favoriteClick = remember(isFavorited, onFavoriteClick) {
                            { onFavoriteClick() }
                        }
                        // The heart state comes from adModel.adStatus.userAction.favorite; the
                        // isFavorited constructor value only keys the remembered click lambda.
                        CardFavoriteComponent(
                            modifier = null,
                            isFavorited = adModel.adStatus.userAction.favorite,
                            onFavoriteClick = favoriteClick,
                            favoriteCount = if (showMaxFavoriteCount) {
                                // When showMaxFavoriteCount is true, the constant 1000 is shown
                                // instead of the model's global counter.
                                1000
                            } else {
                                adModel.adStatus.globalCounter.favorite
                            }
                        )
                    }
                    // open browser
                    if (displayElements.contains("ext_browser")) {
                        // With "like" also present, a 1dp by 11dp divider sits 6dp after the
                        // favorite and the icon follows 6dp later; without it, no divider is drawn
                        // and the icon gets 8dp start padding.
                        val startPadding = if (displayElements.contains("like")) {
                            // The Divider is emitted as a side effect inside the if expression,
                            // whose value is only the padding returned last.
                            Divider(
                                modifier = Modifier
                                    .padding(start = 6.0.dp)
                                    .width(1.0.dp)
                                    .height(11.0.dp),
                                color = if (theme == ThemeType.DARK) {
                                    // Only ThemeType.DARK picks the dark divider color; every
                                    // other theme uses the light one.
                                    colorResource(id = R.color.ad_divider_dark)
                                } else {
                                    colorResource(id = R.color.ad_divider_light)
                                }
                            )
                            6.0.dp
                        } else {
                            8.0.dp
                        }
                        // A 10dp icon with an empty content description and no click handler of
                        // its own.
                        Image(
                            painter = painterResource(
                                id = if (theme == ThemeType.DARK) {
                                    // As with the divider, only ThemeType.DARK gets the dark icon.
                                    R.drawable.ic_vector_open_outside_dark
                                } else {
                                    R.drawable.ic_vector_open_outside_light
                                }
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = startPadding)
                                .size(size = 10.0.dp)
                        )
                    }
                }

                // The tag is at least 48dp wide and 24dp tall, inset 8dp from the end. Points show
                // when "point" is present or showMaxFavoriteCount is true.
                Row(
                    modifier = Modifier
                        .padding(end = 8.0.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // tag
                    CardTagComponent(
                        modifier = Modifier
                            .widthIn(min = 48.0.dp)
                            .height(height = 24.0.dp),
                        showBadge = showBadge,
                        showPoints = displayElements.contains("point") || showMaxFavoriteCount,
                        tagString = adTag
                    )
                }
            }
        }
    }
}
