/*
 * Holds the three icon drawables that change with the theme, with the panda icons as constructor
 * defaults and one shared preset per theme in the companion.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.annotation.DrawableRes

import jp.co.valvilio.slide.R

data class ThemeIcons(
    val customizeIconId: Int = R.drawable.lock_panda,
    @DrawableRes val personalIconId: Int = R.drawable.setting_panda,
    @DrawableRes val pointSoundIcon: Int = R.drawable.panda_pt_sound_icon,
) {
    companion object {
        /**
         * simple and dark replace only two icons and keep the panda point sound icon.
         */
        val simple = ThemeIcons(
            personalIconId = R.drawable.ic_setting,
            customizeIconId = R.drawable.ic_sps_logo,
        )
        val dark = ThemeIcons(
            personalIconId = R.drawable.ic_dark_setting_icon,
            customizeIconId = R.drawable.ic_sps_logo,
        )

        val panda = ThemeIcons()

        /**
         * eagle and vissel reuse the same drawables that PointGetPopUpResource lists as their
         * point popup icons.
         */
        val eagle = ThemeIcons(
            customizeIconId = R.drawable.eagles_1,
            personalIconId = R.drawable.eagles_2,
            pointSoundIcon = R.drawable.eagles_3
        )

        val vissel = ThemeIcons(
            customizeIconId = R.drawable.vissel_1,
            personalIconId = R.drawable.vissel_2,
            pointSoundIcon = R.drawable.vissel_3
        )
    }
}
