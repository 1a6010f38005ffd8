/*
 * Holds the settings screen flags; point sound defaults to on.
 */
package jp.co.valvilio.slide.feature.setting

data class SettingsScreenState(
    val isPointSoundOn: Boolean = true,
    val isExpanded: Boolean = false,
    val enableLogout: Boolean = false
)
