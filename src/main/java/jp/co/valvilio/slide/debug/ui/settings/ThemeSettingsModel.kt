/*
 * Keeps the chosen theme as Compose state, seeded from AppPref. Composables that read getThemeMode
 * recompose when setTheme changes it, and setTheme also saves the new value.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.runtime.mutableStateOf
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.type.ThemeType

@Singleton
class ThemeSettingsModel @Inject constructor(
  val appPref: AppPref
) {
  private val themeModeState = mutableStateOf(ThemeType.fromValue(appPref.themeMode))

  private fun setThemeMode(type: ThemeType) {
    themeModeState.value = type
  }

  fun getThemeMode() = themeModeState.value

  fun setTheme(themeType: ThemeType) {
    setThemeMode(themeType)
    appPref.themeMode = themeType.value
  }
}
