/*
 * The screen state, always replaced as a copy. Defaults give one point, a random Panda icon, sound
 * on and the manual icon slider off.
 */
package jp.co.valvilio.slide.debug.seepointget

import jp.co.valvilio.slide.common.type.ThemeType

data class SeePointScreenState(
    val themeType: ThemeType = ThemeType.PANDA,
    val isRandomIcon: Boolean = true,
    val adPoints: Int = 1,
    val selectedIcon: Int = 0,
    val isPointSoundEnabled: Boolean = true,
    val devicePointSoundSetting: Boolean = true,
    val isIconSliderEnabled: Boolean = false,
)
