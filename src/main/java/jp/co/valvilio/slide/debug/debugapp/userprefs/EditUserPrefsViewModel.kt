/*
 * Keeps the point-sound and theme preferences as Compose state, read from AppPref once at
 * construction. Each public setter writes AppPref first and then the matching state, so the screen
 * redraws with the stored value.
 */
package jp.co.valvilio.slide.debug.debugapp.userprefs

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.type.ThemeType

@HiltViewModel
class EditUserPrefsViewModel @Inject constructor(
    private val appPref: AppPref
) : ViewModel() {

    private val pointSoundOn = mutableStateOf(appPref.pointSoundSetting)

    private val selectedTheme = mutableStateOf(appPref.themeMode)

    private fun setPointSoundOn(value: Boolean) {
        pointSoundOn.value = value
    }

    private fun setSelectedTheme(mode: Int) {
        selectedTheme.value = mode
    }

    /**
     * Reading this during composition subscribes the caller, so it recomposes after
     * setUserThemeSettingInApp.
     */
    fun getSelectedTheme(): Int = selectedTheme.value

    fun setPointSoundSettingInApp(isPointSoundOn: Boolean) {
        appPref.pointSoundSetting = isPointSoundOn
        setPointSoundOn(isPointSoundOn)
    }

    fun setUserThemeSettingInApp(themeType: ThemeType) {
        // The theme is stored as the enum's Int value.
        appPref.themeMode = themeType.value
        setSelectedTheme(themeType.value)
    }

}
