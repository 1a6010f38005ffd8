/*
 * Provides an info icon tinted from the shorts theme and a system-UI preview of ShortsCouponUi for
 * a sample coupon ad. The preview wraps its content in ShortsTheme before any LocalShortsTheme
 * colors are read, then centers the coupon inside a full-screen box.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.ui.component.LocalShortsTheme
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsTheme

// Info icon tinted with the theme's coupon explanation color.
internal val CouponInfoIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_info),
        contentDescription = null,
        colorFilter = ColorFilter.tint(LocalShortsTheme.current.colors.couponExplanation),
    )
}

/**
 * showSystemUi draws the status and navigation bars around the preview.
 */
@Composable
@Preview(showSystemUi = true)
private fun ShortsCouponAdPreview() {
    // The sample prices agree: 3280 minus the 310 discount gives the 2970 discounted price.
    val ad =
        ShortsContent.CouponAd(
            id = "",
            imageUrl = "https://cdn.example/client/logo/sample-logo.jpg?v=1",
            linkUrl =
                "https://coupons.example/redirect/v3/couponRedirect?" +
                    "sid=1&p=0",
            title = "【クーポン】310円OFF",
            label = "クーポン",
            originalPrice = 3280,
            discountedPrice = 2970,
            discount = 310,
            expiration = "2月3日(月) 15:00まで",
            hasPriceRange = false,
            null,
        )
    // The Box background and the coupon UI read LocalShortsTheme, so they sit inside this wrapper.
    ShortsTheme {
        Box(
            modifier = Modifier.fillMaxSize().background(LocalShortsTheme.current.colors.background),
            contentAlignment = Alignment.Center,
        ) {
            // safeContentPadding keeps the coupon clear of the system bars shown in the preview.
            ShortsCouponUi(
                modifier = Modifier.safeContentPadding().align(Alignment.Center).fillMaxSize(),
                couponContent = ad,
            ) {
            }
        }
    }
}
