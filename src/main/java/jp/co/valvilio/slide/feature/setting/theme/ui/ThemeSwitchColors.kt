/*
 * Bundles the eight colours a two-state thumb-and-track control needs, one for each mix of checked
 * or unchecked, thumb or track, and light or dark, and gives them value equality. The companion
 * builds five fixed presets from the top-level colours in ThemeSwitchColorsKt, once each, and
 * shares them.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.ui.graphics.Color

/**
 * A plain class, not a data class, so it has no copy or destructuring; to change one colour, pass
 * all eight to the constructor.
 */
class ThemeSwitchColors(
    val checkedThumbLightColor: Color,
    val checkedThumbDarkColor: Color,
    val checkedTrackLightColor: Color,
    val checkedTrackDarkColor: Color,
    val uncheckedThumbLightColor: Color,
    val uncheckedThumbDarkColor: Color,
    val uncheckedTrackLightColor: Color,
    val uncheckedTrackDarkColor: Color,
) {
    /**
     * Two distinct instances with the same eight colours are equal; checks go field by field and
     * stop at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeSwitchColors) return false

        // Light and dark slots are compared separately, so swapping an instance's light and dark
        // thumbs makes it unequal to the original.
        if (checkedThumbLightColor != other.checkedThumbLightColor) return false
        if (checkedThumbDarkColor != other.checkedThumbDarkColor) return false
        if (checkedTrackLightColor != other.checkedTrackLightColor) return false
        if (checkedTrackDarkColor != other.checkedTrackDarkColor) return false
        if (uncheckedThumbLightColor != other.uncheckedThumbLightColor) return false
        if (uncheckedThumbDarkColor != other.uncheckedThumbDarkColor) return false
        if (uncheckedTrackLightColor != other.uncheckedTrackLightColor) return false
        if (uncheckedTrackDarkColor != other.uncheckedTrackDarkColor) return false

        return true
    }

    /**
     * Folds the eight hashes with the multiply-by-31 scheme and lets Int overflow wrap; with two
     * fields hashing to 2 and 3 it gives 31 * 2 + 3 = 65. It must not use a field that equals
     * skips, or equal instances could hash differently.
     */
    override fun hashCode(): Int {
        var result = checkedThumbLightColor.hashCode()
        result = 31 * result + checkedThumbDarkColor.hashCode()
        result = 31 * result + checkedTrackLightColor.hashCode()
        result = 31 * result + checkedTrackDarkColor.hashCode()
        result = 31 * result + uncheckedThumbLightColor.hashCode()
        result = 31 * result + uncheckedThumbDarkColor.hashCode()
        result = 31 * result + uncheckedTrackLightColor.hashCode()
        result = 31 * result + uncheckedTrackDarkColor.hashCode()
        return result
    }

    /**
     * Lists all eight fields by name, in constructor order, each printed by Color's own toString.
     */
    override fun toString(): String {
        return "ThemeSwitchColors(checkedThumbLightColor=$checkedThumbLightColor, checkedThumbDarkColor=$checkedThumbDarkColor, checkedTrackLightColor=$checkedTrackLightColor, checkedTrackDarkColor=$checkedTrackDarkColor, uncheckedThumbLightColor=$uncheckedThumbLightColor, uncheckedThumbDarkColor=$uncheckedThumbDarkColor, uncheckedTrackLightColor=$uncheckedTrackLightColor, uncheckedTrackDarkColor=$uncheckedTrackDarkColor)"
    }

    /**
     * The presets read top-level vals from ThemeSwitchColorsKt, so that class is initialized
     * before the first preset is built.
     */
    companion object {
        val simple =
            ThemeSwitchColors(
                simpleCheckedThumbLightColor,
                simpleCheckedThumbDarkColor,
                simpleCheckedTrackLightColor,
                simpleCheckedTrackDarkColor,
                simpleUncheckedThumbLightColor,
                simpleUncheckedThumbDarkColor,
                simpleUncheckedTrackLightColor,
                simpleUncheckedTrackDarkColor
            )

        /**
         * In this preset the checked and unchecked tracks share one colour in both modes, so only
         * the thumb tells the states apart.
         */
        val dark = ThemeSwitchColors(
            darkCheckedThumbLightColor,
            darkCheckedThumbDarkColor,
            darkCheckedTrackLightColor,
            darkCheckedTrackDarkColor,
            darkUncheckedThumbLightColor,
            darkUncheckedThumbDarkColor,
            darkUncheckedTrackLightColor,
            darkUncheckedTrackDarkColor
        )

        val panda = ThemeSwitchColors(
            pandaCheckedThumbLightColor,
            pandaCheckedThumbDarkColor,
            pandaCheckedTrackLightColor,
            pandaCheckedTrackDarkColor,
            pandaUncheckedThumbLightColor,
            pandaUncheckedThumbDarkColor,
            pandaUncheckedTrackLightColor,
            pandaUncheckedTrackDarkColor
        )

        val eagle = ThemeSwitchColors(
            eagleCheckedThumbLightColor,
            eagleCheckedThumbDarkColor,
            eagleCheckedTrackLightColor,
            eagleCheckedTrackDarkColor,
            eagleUncheckedThumbLightColor,
            eagleUncheckedThumbDarkColor,
            eagleUncheckedTrackLightColor,
            eagleUncheckedTrackDarkColor
        )

        val vissel = ThemeSwitchColors(
            visselCheckedThumbLightColor,
            visselCheckedThumbDarkColor,
            visselCheckedTrackLightColor,
            visselCheckedTrackDarkColor,
            visselUncheckedThumbLightColor,
            visselUncheckedThumbDarkColor,
            visselUncheckedTrackLightColor,
            visselUncheckedTrackDarkColor
        )
    }
}
