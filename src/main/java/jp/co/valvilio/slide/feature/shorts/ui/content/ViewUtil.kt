package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.compose.ui.layout.LayoutCoordinates

/** Layout checks of the shorts content cards. */
internal object ViewUtil {
    /**
     * True when the card is laid out wider than tall, the compact slot in which the coupon card
     * takes the small ("dark") coupon theme of LockScreenCouponAdTheme.
     */
    fun isLayoutDarkTheme(coordinates: LayoutCoordinates): Boolean =
        coordinates.size.width > coordinates.size.height
}
