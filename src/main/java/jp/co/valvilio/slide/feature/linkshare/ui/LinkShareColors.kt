/*
 * Pairs a background and a primary color in a data class. The companion holds two fixed palettes:
 * a default with a white background and a dark one.
 */
package jp.co.valvilio.slide.feature.linkshare.ui

import androidx.compose.ui.graphics.Color

data class LinkShareColors(
    val background: Color,
    val primary: Color,
) {
    companion object {
        val default = LinkShareColors(
            background = Color(0xFFFFFFFF),
            primary = Color(0xFFBF0000),
        )

        val dark = LinkShareColors(
            background = Color(0xFF161C2B),
            primary = Color(0xFFF79494),
        )
    }
}
