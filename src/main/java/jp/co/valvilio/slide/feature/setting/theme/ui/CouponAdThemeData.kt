/*
 * Holds the sizes, padding and colors for a coupon ad layout. A constructor that takes only the
 * colors fills every size with fixed defaults. Four shared instances are built on first read:
 * simple and dark take those defaults, while lockScreen and lockScreenSmall set every field by
 * name with white text. The three font-size fields are Dp values, while discountStringFontSize is
 * a TextUnit in sp. equals, hashCode and toString are written out by hand and take the place of
 * the generated ones.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class CouponAdThemeData(
    val priceFontSize: Dp,
    val priceFontSizeOverflow: Dp,
    val expirationFontSize: Dp,
    val priceStringHorizontalPadding: Dp,
    val primaryColor: Color,
    val lightTextColor: Color,
    val dividerColor: Color,
    val discountStringFontSize: TextUnit,
) {
    /**
     * For example, CouponAdThemeData(a, b, c) yields priceFontSize 11.dp, priceFontSizeOverflow
     * 9.dp, expirationFontSize 11.dp, priceStringHorizontalPadding 0.dp and discountStringFontSize
     * 16.sp, with a, b and c as the three colors.
     */
    constructor(primaryColor: Color, lightTextColor: Color, dividerColor: Color) : this(
        11.dp,
        9.dp,
        11.dp,
        0.dp,
        primaryColor,
        lightTextColor,
        dividerColor,
        16.sp
    )

    /**
     * Each instance uses Kotlin's default synchronized lazy, so it is built once, on first access,
     * even if several threads read it at the same time.
     */
    companion object {
        // settingsSimpleSeparator fills both lightTextColor and dividerColor, so the light text
        // and the divider always match here.
        val simple: CouponAdThemeData by lazy {
            CouponAdThemeData(
                settingsSimpleText,
                settingsSimpleSeparator,
                settingsSimpleSeparator
            )
        }

        // All three colors resolve to settingsSimpleText through lockScreenSettingsSimpleText.
        val dark: CouponAdThemeData by lazy {
            CouponAdThemeData(
                lockScreenSettingsSimpleText,
                lockScreenSettingsSimpleText,
                lockScreenSettingsSimpleText
            )
        }

        // lockScreen and lockScreenSmall differ only in their three font sizes (16, 14, 16 against
        // 12, 12, 12), so changing their shared padding, colors or discount size means editing
        // both.
        val lockScreen: CouponAdThemeData by lazy {
            CouponAdThemeData(
                priceFontSize = 16.dp,
                priceFontSizeOverflow = 14.dp,
                expirationFontSize = 16.dp,
                priceStringHorizontalPadding = 16.dp,
                primaryColor = Color.White,
                lightTextColor = Color.White,
                dividerColor = lockScreenSettingsSimpleDivider,
                discountStringFontSize = 16.sp
            )
        }

        val lockScreenSmall: CouponAdThemeData by lazy {
            CouponAdThemeData(
                priceFontSize = 12.dp,
                priceFontSizeOverflow = 12.dp,
                expirationFontSize = 12.dp,
                priceStringHorizontalPadding = 16.dp,
                primaryColor = Color.White,
                lightTextColor = Color.White,
                dividerColor = lockScreenSettingsSimpleDivider,
                discountStringFontSize = 16.sp
            )
        }
    }

    /**
     * After the identity shortcut, this compares all eight properties, checking the colors first,
     * so two instances are equal only when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponAdThemeData) return false

        if (primaryColor != other.primaryColor) return false
        if (lightTextColor != other.lightTextColor) return false
        if (dividerColor != other.dividerColor) return false
        if (discountStringFontSize != other.discountStringFontSize) return false
        if (priceFontSize != other.priceFontSize) return false
        if (priceFontSizeOverflow != other.priceFontSizeOverflow) return false
        if (expirationFontSize != other.expirationFontSize) return false
        if (priceStringHorizontalPadding != other.priceStringHorizontalPadding) return false

        return true
    }

    /**
     * This folds the same eight properties in the same order as equals with the usual multiplier
     * of 31, so equal instances hash alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = primaryColor.hashCode()
        result = 31 * result + lightTextColor.hashCode()
        result = 31 * result + dividerColor.hashCode()
        result = 31 * result + discountStringFontSize.hashCode()
        result = 31 * result + priceFontSize.hashCode()
        result = 31 * result + priceFontSizeOverflow.hashCode()
        result = 31 * result + expirationFontSize.hashCode()
        result = 31 * result + priceStringHorizontalPadding.hashCode()
        return result
    }

    /**
     * The colors come first here, unlike the constructor, which begins with the sizes.
     */
    override fun toString(): String {
        return "CouponAdThemeData(primaryColor=$primaryColor, lightTextColor=$lightTextColor, dividerColor=$dividerColor, discountStringFontSize=$discountStringFontSize, priceFontSize=$priceFontSize, priceFontSizeOverflow=$priceFontSizeOverflow, expirationFontSize=$expirationFontSize, priceStringHorizontalPadding=$priceStringHorizontalPadding)"
    }
}
