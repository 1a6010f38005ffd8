/*
 * Immutable snapshot of the debug screen's settings. The defaults are the PANDA theme, a random
 * icon, one point, sound on and the slider off.
 */
package jp.co.valvilio.slide.debug.debugapp.seepointget

import jp.co.valvilio.slide.common.type.ThemeType

data class SeePointScreenState(
    val themeType: ThemeType = ThemeType.PANDA,
    val isRandomIcon: Boolean = true,
    val adPoints: Int = 1,
    val selectedIcon: Int = 0,
    val isPointSoundEnabled: Boolean = true,
    val devicePointSoundSetting: Boolean = true,
    val isIconSliderEnabled: Boolean = false
)
