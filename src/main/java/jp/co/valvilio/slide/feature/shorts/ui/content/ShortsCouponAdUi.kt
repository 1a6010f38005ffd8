/*
 * Shows a coupon advertisement in the shorts feed as a card (remote image, coupon body, footer),
 * followed by a row that opens a coupon explanation. ShortsCouponUi holds a dark-theme flag that
 * starts false and is recomputed from the card's layout coordinates each time the card is
 * positioned. That flag is passed down to ShortsCouponCard, which wraps its content in
 * LockScreenCouponAdTheme. The caller's onClick fires from the image and the footer, while the
 * explanation row calls showCouponExplanation on the current context.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.domain.showCouponExplanation
import jp.co.valvilio.slide.feature.home.ui.CouponCardComponent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTrackingData
import jp.co.valvilio.slide.feature.setting.theme.ui.LockScreenCouponAdTheme
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.ui.component.LocalShortsTheme
import jp.co.valvilio.slide.feature.shorts.ui.component.shortsContentModifier

/**
 * Stacks image, divider, coupon body and footer top to bottom; only the image and the footer react
 * to taps, so tapping the coupon body or divider does nothing.
 */
@Composable
private fun ShortsCouponCard(
    modifier: Modifier,
    ad: ShortsContent.CouponAd,
    darkTheme: Boolean,
    onClick: () -> Unit
) {
    // Keyed on ad, so the model is rebuilt only when a different (non-equal) ad arrives, not on
    // every recomposition caused by the theme flag changing.
    val model = remember(ad) {
        SlideAdCouponModel(
            originalPrice = ad.originalPrice,
            discountedPrice = ad.discountedPrice,
            discount = ad.discount,
            expiration = ad.expiration,
            hasPriceRange = ad.hasPriceRange
        )
    }
    // Transparent background and content colours with zero elevation leave only the theme border
    // and the themed content visible; the test tag uses ad.id so tests can target one specific ad.
    Card(
        modifier = modifier.testTag(ad.id),
        shape = LocalShortsTheme.current.shapes.cardShape,
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent,
        border = LocalShortsTheme.current.shapes.cardBorder,
        elevation = 0.dp
    ) {
        LockScreenCouponAdTheme(darkTheme = darkTheme) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1F) gives the image all height left over after the divider, the padded
                // coupon body and the fixed-height footer; using the same drawable for placeholder
                // and error makes a failed load look the same as one still loading.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1F)
                        .clickable { onClick() },
                    model = ad.imageUrl,
                    contentDescription = "",
                    placeholder = painterResource(id = R.drawable.ad_sps_placeholder_lock_screen),
                    error = painterResource(id = R.drawable.ad_sps_placeholder_lock_screen),
                    alignment = Alignment.TopCenter
                )

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalShortsTheme.current.colors.cardDivider
                )

                // The company name comes from OmikujiTrackingData's default data, not from this
                // ad, so every coupon card shows the same name; a null value is passed on as an
                // empty string.
                val fillerTitle = OmikujiTrackingData.DefaultData.slideAdModel.adDetail.fillerTitle

                CouponCardComponent(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    couponAdModel = model,
                    companyName = fillerTitle ?: "",
                    isWide = false,
                    isFeatureToggleOn = false
                )

                // Fixed-height footer taken from the theme, acting as a second tap target that
                // calls the same onClick as the image.
                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(LocalShortsTheme.current.shapes.cardFooterHeight)
                        .clickable { onClick() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.ls_get_coupon_text),
                        style = LocalShortsTheme.current.typography.cardFooter,
                    )
                }
            }
        }
    }
}

@Composable
internal fun ShortsCouponUi(
    modifier: Modifier,
    couponContent: ShortsContent.CouponAd,
    onClick: () -> Unit
) {
    // Not keyed, so the value survives a change of couponContent; the first frame always renders
    // with darkTheme false until onGloballyPositioned has run once.
    var isDarkTheme by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShortsCouponCard(
            modifier = Modifier
                .shortsContentModifier()
                .onGloballyPositioned {
                    // Runs after every placement of the card; mutableStateOf uses structural
                    // equality, so writing the same Boolean again does not trigger another
                    // recomposition.
                    isDarkTheme = ViewUtil.isLayoutDarkTheme(it)
                },
            ad = couponContent,
            darkTheme = isDarkTheme,
            onClick = onClick
        )

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            val context = LocalContext.current
            // Both this icon and the following text call showCouponExplanation; the end padding
            // sits inside the 24dp size, shrinking the icon rather than adding a gap outside it.
            IconButton(
                onClick = {
                    context.showCouponExplanation()
                },
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 8.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ls_coupon_ic_warning),
                    contentDescription = null,
                )
            }

            // Made clickable so the label triggers the same explanation as the icon button beside
            // it.
            Text(
                modifier = Modifier.clickable { context.showCouponExplanation() },
                text = stringResource(R.string.coupon_explanation),
                style = LocalShortsTheme.current.typography.couponExplanation
            )
        }
    }
}
