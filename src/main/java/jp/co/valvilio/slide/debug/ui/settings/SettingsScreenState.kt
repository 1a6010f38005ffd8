/*
 * Holds the settings screen's point-sound toggle (default on) and its expanded flag (default
 * collapsed).
 */
package jp.co.valvilio.slide.debug.ui.settings

data class SettingsScreenState(
  val isPointSoundOn: Boolean = true,
  val isExpanded: Boolean = false
)
