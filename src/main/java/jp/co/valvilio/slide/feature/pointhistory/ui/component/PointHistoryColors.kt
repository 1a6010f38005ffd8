/*
 * Defines the color palettes for the point history screens: one data class holding every color
 * role, and five prebuilt instances in its companion that PointHistoryTheme chooses between by
 * theme type. All values are fully opaque ARGB constants. Dark is the only palette that moves the
 * surface, ad card background, ad card text, link and primary roles away from the values the four
 * light palettes share.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.ui.graphics.Color
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed

/**
 * No parameter has a default, so adding a color role means supplying it in all five palettes
 * below.
 */
data class PointHistoryColors(
    val background: Color,
    val surface: Color,
    val textPrimary: Color,
    val linkText: Color,
    val divider: Color,
    val buttonBorder: Color,
    val buttonBorderPressed: Color,
    val primary: Color,
    val textGray: Color,
    val adCardBackground: Color,
    val adCardText: Color,
    val adCardIcon: Color,
    val adCardViewed: Color,
    val bannerPlaceholder: Color,
    val buttonPrimary: Color,
) {
    /**
     * textGray, adCardIcon, adCardViewed and bannerPlaceholder hold the same value in every
     * palette, so changing one of them means editing all five entries.
     */
    companion object {
        /**
         * simple is the only palette whose buttonBorder differs from its divider, and its pressed
         * border reuses its textPrimary value.
         */
        val simple = PointHistoryColors(
            background = Color(0xFFF8F8F8),
            surface = Color.White,
            textPrimary = Color(0xFF4C4B4C),
            linkText = Color(0xFF1364FF),
            divider = Color(0xFF929292),
            buttonBorder = Color(0xFFB2B2B2),
            buttonBorderPressed = Color(0xFF4C4B4C),
            primary = Color(0xFFBF0000),
            textGray = Color(0xFFC2C2C2),
            adCardBackground = Color.White,
            adCardText = Color(0xFF4C4C4C),
            adCardIcon = Color(0xFFEDEDED),
            adCardViewed = Color(0xFF808080),
            bannerPlaceholder = Color(0xFFDDDDDD),
            buttonPrimary = RakutenRed,
        )

        /**
         * panda is also the fallback palette, both for unlisted theme types in PointHistoryTheme
         * and as the LocalPointHistoryTheme default. Its buttonPrimary matches its textPrimary
         * instead of the imported constant used by simple, eagles and vissel.
         */
        val panda = PointHistoryColors(
            background = Color(0xFFEBF7F5),
            surface = Color.White,
            textPrimary = Color(0xFF006260),
            linkText = Color(0xFF1364FF),
            divider = Color(0xFFA0E0DC),
            buttonBorder = Color(0xFFA0E0DC),
            buttonBorderPressed = Color(0xFFAAAAAA),
            primary = Color(0xFFBF0000),
            textGray = Color(0xFFC2C2C2),
            adCardBackground = Color.White,
            adCardText = Color(0xFF4C4C4C),
            adCardIcon = Color(0xFFEDEDED),
            adCardViewed = Color(0xFF808080),
            bannerPlaceholder = Color(0xFFDDDDDD),
            buttonPrimary = Color(0xFF006260),
        )

        /**
         * eagles and vissel differ only in background, divider and buttonBorder, and both press to
         * their textPrimary value.
         */
        val eagles = PointHistoryColors(
            background = Color(0xFFFDF3F5),
            surface = Color.White,
            textPrimary = Color(0xFF333333),
            linkText = Color(0xFF1364FF),
            divider = Color(0xFFE6D1D2),
            buttonBorder = Color(0xFFE6D1D2),
            buttonBorderPressed = Color(0xFF333333),
            primary = Color(0xFFBF0000),
            textGray = Color(0xFFC2C2C2),
            adCardBackground = Color.White,
            adCardText = Color(0xFF4C4C4C),
            adCardIcon = Color(0xFFEDEDED),
            adCardViewed = Color(0xFF808080),
            bannerPlaceholder = Color(0xFFDDDDDD),
            buttonPrimary = RakutenRed,
        )

        val vissel = PointHistoryColors(
            background = Color(0xFFFBF2F4),
            surface = Color.White,
            textPrimary = Color(0xFF333333),
            linkText = Color(0xFF1364FF),
            divider = Color(0xFFEFCED6),
            buttonBorder = Color(0xFFEFCED6),
            buttonBorderPressed = Color(0xFF333333),
            primary = Color(0xFFBF0000),
            textGray = Color(0xFFC2C2C2),
            adCardBackground = Color.White,
            adCardText = Color(0xFF4C4C4C),
            adCardIcon = Color(0xFFEDEDED),
            adCardViewed = Color(0xFF808080),
            bannerPlaceholder = Color(0xFFDDDDDD),
            buttonPrimary = RakutenRed,
        )

        /**
         * dark uses one value for primary, buttonPrimary and buttonBorderPressed, so a pressed
         * border matches the primary action color.
         */
        val dark = PointHistoryColors(
            background = Color(0xFF161C2B),
            surface = Color(0xFF292F3E),
            textPrimary = Color.White,
            linkText = Color(0xFF3CBDFF),
            divider = Color(0xFF3A414C),
            buttonBorder = Color(0xFF3A414C),
            buttonBorderPressed = Color(0xFFF79494),
            primary = Color(0xFFF79494),
            textGray = Color(0xFFC2C2C2),
            adCardBackground = Color(0xFF313848),
            adCardText = Color(0xFFA6ADBD),
            adCardIcon = Color(0xFFEDEDED),
            adCardViewed = Color(0xFF808080),
            bannerPlaceholder = Color(0xFFDDDDDD),
            buttonPrimary = Color(0xFFF79494),
        )
    }
}
