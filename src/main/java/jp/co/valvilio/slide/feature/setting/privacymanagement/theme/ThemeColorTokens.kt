package jp.co.valvilio.slide.feature.setting.privacymanagement.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour tokens per theme for the privacy management palettes: Padding01 divides, Primary01 is
 * text, Background01 is the screen (and toggle thumb), Background02 the unchecked track and
 * Accent01 the checked track.
 */
internal object SimpleColor {
    val Padding01 = Color(0xFFD1D1D1)
    val Primary01 = Color(0xFF4C4C4C)
    val Background01 = Color(0xFFFFFFFF)
    val Background02 = Color(0xFFE5CCCC)
    val Accent01 = Color(0xFFBF0000)
}

internal object PandaColor {
    val Padding01 = Color(0xFFA0E0DC)
    val Primary01 = Color(0xFF006967)
    val Background01 = Color(0xFFFFFFFF)
    val Background02 = Color(0xFFAAC9C7)
    val Accent01 = Color(0xFF00A6A2)
}

internal object DarkColor {
    val Padding01 = Color(0xFF4C4C4C)
    val Primary01 = Color(0xFFF5F5F5)
    val Background01 = Color(0xFF161C2B)
    val Background02 = Color(0xFF5F6A7C)
    val Accent01 = Color(0xFFFFC1C1)
}

internal object EaglesColor {
    val Padding01 = Color(0xFFE6D1D2)
    val Primary01 = Color(0xFF333333)
    val Background01 = Color(0xFFFFFFFF)
    val Background02 = Color(0xFFE6D1D2)
    val Accent01 = Color(0xFF870011)
}

internal object VisselColor {
    val Padding01 = Color(0xFFEFCED6)
    val Primary01 = Color(0xFF333333)
    val Background01 = Color(0xFFFFFFFF)
    val Background02 = Color(0xFFD7D7D7)
    val Accent01 = Color(0xFFA8002E)
}
