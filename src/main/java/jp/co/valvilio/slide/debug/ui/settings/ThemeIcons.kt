/*
 * Groups three settings-screen icon drawables per theme, with the panda icons as defaults.
 */
package jp.co.valvilio.slide.debug.ui.settings

import jp.co.valvilio.slide.R

data class ThemeIcons(
  val customizeIconId: Int = R.drawable.lock_panda,
  val personalIconId: Int = R.drawable.setting_panda,
  val pointSoundIcon: Int = R.drawable.panda_pt_sound_icon,
) {
  companion object {
    /**
     * Simple and dark pass two arguments, so their pointSoundIcon stays the panda default.
     */
    val simple = ThemeIcons(R.drawable.ic_sps_logo, R.drawable.ic_setting)
    val dark = ThemeIcons(R.drawable.ic_sps_logo, R.drawable.ic_dark_setting_icon)
    val panda = ThemeIcons()
    val eagle = ThemeIcons(R.drawable.eagles_1, R.drawable.eagles_2, R.drawable.eagles_3)
    val vissel = ThemeIcons(R.drawable.vissel_1, R.drawable.vissel_2, R.drawable.vissel_3)
  }
}
