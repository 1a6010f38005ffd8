/*
 * Groups the eight colors a themed switch needs into one value, one for each mix of checked or
 * unchecked state, thumb or track, and light or dark mode. The companion offers five ready
 * presets. Each preset is filled field by field from the top-level color constants declared
 * alongside, so changing a preset's look means editing those constants rather than this class. A
 * preset can be read directly or supplied through LocalThemeSwitchColors, whose default is panda.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.ui.graphics.Color

/**
 * As a data class, two instances are equal when all eight colors match, and copy can derive a
 * variant from a preset by overriding single fields. The caller picks the light or dark member of
 * each pair, since nothing here chooses between them.
 */
data class ThemeSwitchColors(
    val checkedThumbLightColor: Color,
    val checkedThumbDarkColor: Color,
    val checkedTrackLightColor: Color,
    val checkedTrackDarkColor: Color,
    val uncheckedThumbLightColor: Color,
    val uncheckedThumbDarkColor: Color,
    val uncheckedTrackLightColor: Color,
    val uncheckedTrackDarkColor: Color
) {
    companion object {
        /**
         * Light and dark values differ only for the unchecked thumb, so this preset looks nearly
         * the same in both modes.
         */
        val simple = ThemeSwitchColors(
            checkedThumbLightColor = simpleCheckedThumbLightColor,
            checkedThumbDarkColor = simpleCheckedThumbDarkColor,
            checkedTrackLightColor = simpleCheckedTrackLightColor,
            checkedTrackDarkColor = simpleCheckedTrackDarkColor,
            uncheckedThumbLightColor = simpleUncheckedThumbLightColor,
            uncheckedThumbDarkColor = simpleUncheckedThumbDarkColor,
            uncheckedTrackLightColor = simpleUncheckedTrackLightColor,
            uncheckedTrackDarkColor = simpleUncheckedTrackDarkColor
        )
        /**
         * Checked and unchecked tracks share one value in both modes, so only the thumb color
         * tells the two states apart.
         */
        val dark = ThemeSwitchColors(
            checkedThumbLightColor = darkCheckedThumbLightColor,
            checkedThumbDarkColor = darkCheckedThumbDarkColor,
            checkedTrackLightColor = darkCheckedTrackLightColor,
            checkedTrackDarkColor = darkCheckedTrackDarkColor,
            uncheckedThumbLightColor = darkUncheckedThumbLightColor,
            uncheckedThumbDarkColor = darkUncheckedThumbDarkColor,
            uncheckedTrackLightColor = darkUncheckedTrackLightColor,
            uncheckedTrackDarkColor = darkUncheckedTrackDarkColor
        )

        /**
         * This is the set LocalThemeSwitchColors returns whenever no provider supplies another.
         */
        val panda = ThemeSwitchColors(
            checkedThumbLightColor = pandaCheckedThumbLightColor,
            checkedThumbDarkColor = pandaCheckedThumbDarkColor,
            checkedTrackLightColor = pandaCheckedTrackLightColor,
            checkedTrackDarkColor = pandaCheckedTrackDarkColor,
            uncheckedThumbLightColor = pandaUncheckedThumbLightColor,
            uncheckedThumbDarkColor = pandaUncheckedThumbDarkColor,
            uncheckedTrackLightColor = pandaUncheckedTrackLightColor,
            uncheckedTrackDarkColor = pandaUncheckedTrackDarkColor
        )

        /**
         * In dark mode the unchecked track holds the same color value as the checked thumb.
         */
        val eagle = ThemeSwitchColors(
            checkedThumbLightColor = eagleCheckedThumbLightColor,
            checkedThumbDarkColor = eagleCheckedThumbDarkColor,
            checkedTrackLightColor = eagleCheckedTrackLightColor,
            checkedTrackDarkColor = eagleCheckedTrackDarkColor,
            uncheckedThumbLightColor = eagleUncheckedThumbLightColor,
            uncheckedThumbDarkColor = eagleUncheckedThumbDarkColor,
            uncheckedTrackLightColor = eagleUncheckedTrackLightColor,
            uncheckedTrackDarkColor = eagleUncheckedTrackDarkColor
        )

        /**
         * The checked thumb value in light mode equals the checked track value in dark mode, while
         * the unchecked track keeps one value in both modes.
         */
        val vissel = ThemeSwitchColors(
            checkedThumbLightColor = visselCheckedThumbLightColor,
            checkedThumbDarkColor = visselCheckedThumbDarkColor,
            checkedTrackLightColor = visselCheckedTrackLightColor,
            checkedTrackDarkColor = visselCheckedTrackDarkColor,
            uncheckedThumbLightColor = visselUncheckedThumbLightColor,
            uncheckedThumbDarkColor = visselUncheckedThumbDarkColor,
            uncheckedTrackLightColor = visselUncheckedTrackLightColor,
            uncheckedTrackDarkColor = visselUncheckedTrackDarkColor
        )
    }
}
