/*
 * Renders a tappable travel affiliate ad card in Jetpack Compose: a banner across the top, then a
 * product image, title, description and price, then a divider and a right-aligned label. The class
 * keeps its data and callbacks as constructor values, and calling the instance inside a composable
 * builds the layout from them. A tap anywhere on the card goes to one click handler. The theme
 * type picks dark or light colors for the texts and the divider, and the ad model's click status
 * picks the label color. The banner's height follows the space the parent offers, and the middle
 * section takes whatever height is left.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.transition.Transition
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.type.ThemeType

/**
 * The price formatter gets the price exactly as the template holds it, which may be null, and must
 * give back the text shown before the currency suffix.
 */
internal class AffiliateTravelAdViewContent(
    private val onClick: () -> Unit,
    private val affiliateTravel: TemplateData.AffiliateTravel,
    private val themeType: ThemeType,
    private val priceFormatter: (Number?) -> String,
    private val adModel: SlideAdModel,
) {
    @Composable
    operator fun invoke() {
        // The interaction source is remembered so the same instance survives recomposition.
        // Because the indication is null, a tap runs onClick but shows no ripple or other
        // feedback.
        val interactionSource = remember { MutableInteractionSource() }
        // BoxWithConstraints exposes maxHeight for the banner sizing. For example, 400dp of height
        // gives a 40dp banner, 200dp is raised to 30dp, and 1000dp is capped at 72dp.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxHeight()
                .clickable(interactionSource, indication = null, onClick = onClick),
        ) {
            // Banner takes 10% of the available height, kept between 30dp and 72dp
            val bannerHeight = (maxHeight * 0.1f).coerceIn(30.dp, 72.dp)

            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Crop scaling fills the full width at the computed banner height and trims the
                // image's edges. The bundled banner drawable is both placeholder and error image,
                // so a slow, missing or broken URL still shows a banner. With no transition, the
                // loaded image replaces the placeholder without a crossfade.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(affiliateTravel.bannerUrl)
                        .scale(Scale.FILL)
                        .precision(Precision.EXACT)
                        .transitionFactory(Transition.Factory.NONE)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(bannerHeight),
                    placeholder = painterResource(R.drawable.affiliate_travel_banner),
                    error = painterResource(R.drawable.affiliate_travel_banner),
                    contentScale = ContentScale.Crop,
                )
                // This column has weight 1, so it takes all the height left after the banner and
                // the bottom label row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The image box also has weight 1, so it absorbs the space the texts and
                    // divider below leave free. It never gets shorter than 129dp, even when that
                    // pushes the content past the available height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = true)
                            .heightIn(min = 129.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Fit scaling keeps the whole product image visible within the width, and
                        // the surrounding Box centers it in any spare height.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(affiliateTravel.imageUrl)
                                .scale(Scale.FILL)
                                .precision(Precision.EXACT)
                                .transitionFactory(Transition.Factory.NONE)
                                .build(),
                            contentDescription = "",
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = painterResource(R.drawable.flyer_image_placeholder),
                            error = painterResource(R.drawable.flyer_image_placeholder),
                            contentScale = ContentScale.Fit,
                        )
                    }
                    // Setting minLines and maxLines both to 2 reserves two lines, so the card
                    // keeps the same layout whether the title is short or long. Longer titles end
                    // in an ellipsis.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp, vertical = 6.dp),
                        text = affiliateTravel.title,
                        fontFamily = FontFamily(Font(R.font.mplus_1p_regular)),
                        color = if (themeType == ThemeType.DARK) {
                            colorResource(id = R.color.dark_color_ad_text)
                        } else {
                            colorResource(id = R.color.points_rank_unknown_color)
                        },
                        fontSize = 12.sp,
                        maxLines = 2,
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The description is limited to one line and ends in an ellipsis when it is
                    // too long.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp),
                        text = affiliateTravel.description,
                        fontFamily = FontFamily(Font(R.font.mplus_1p_regular)),
                        color = if (themeType == ThemeType.DARK) {
                            colorResource(id = R.color.dark_color_ad_text)
                        } else {
                            colorResource(id = R.color.points_rank_unknown_color)
                        },
                        fontSize = 10.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The yen sign comes after the formatted price, and the wave dash is added
                    // only for a price range. For example, if the formatter returns "12,000", this
                    // gives "12,000円", or "12,000円〜" when hasPriceRange is true.
                    val text = buildString {
                        append(priceFormatter(affiliateTravel.price))
                        append("円")
                        if (affiliateTravel.hasPriceRange) {
                            append("〜")
                        }
                    }
                    // The price is the largest text on the card and is kept to one line. Its
                    // light-theme color is a different color resource from the one used for the
                    // title and description.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp, vertical = 6.dp),
                        text = text,
                        fontFamily = FontFamily(Font(R.font.mplus_1p_regular)),
                        color = if (themeType == ThemeType.DARK) {
                            colorResource(id = R.color.dark_surface_variant)
                        } else {
                            colorResource(id = R.color.rakuten_red)
                        },
                        fontSize = 22.sp,
                        maxLines = 1,
                    )
                    // A 1dp divider closes the content section, directly above the label row.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = if (themeType == ThemeType.DARK) {
                            colorResource(id = R.color.dark_color_point_history_separator)
                        } else {
                            colorResource(id = R.color.affiliate_travel_divider)
                        },
                    )
                }
                // The label row sits at the bottom of the outer column, outside the weighted
                // section, so its height is taken out first. It is at least 30dp tall, with the
                // label pushed to the right edge and centered vertically.
                Row(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 30.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When the template has no label, a string resource is shown instead. The
                    // color switches to secondaryVariant once the ad status records a user click,
                    // and the change appears when this composable recomposes with that state.
                    Text(
                        text = affiliateTravel.label
                            ?: stringResource(
                                R.string.buttonType_recommendation,
                            ),
                        fontFamily = FontFamily(Font(R.font.mplus_1p_regular)),
                        color = if (adModel.adStatus.userAction.click) {
                            MaterialTheme.colors.secondaryVariant
                        } else {
                            MaterialTheme.colors.secondary
                        },
                        fontSize = 11.sp,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
