/*
 * Keeps Compose state that mirrors the point-sound setting, theme mode and point total held in
 * AppPref and UserPref, seeded from those stores when the view model is created. Each public
 * setter writes the store first and then updates the matching state, so the screen and the stored
 * value stay in step.
 */
package jp.co.valvilio.slide.debug.userprefs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.data.UserPref

class EditUserPrefsViewModel
@Inject
constructor(private val appPref: AppPref, private val userPref: UserPref) : ViewModel() {

    // Public and mutable, so the screen can observe it directly; writing it without
    // setPointSoundSettingInApp leaves AppPref unchanged.
    val pointSoundOn: MutableState<Boolean> = mutableStateOf(appPref.pointSoundSetting)

    private val selectedTheme: MutableState<Int> = mutableStateOf(appPref.themeMode)

    // Held as text so the string from the screen is shown exactly as given.
    private val pointTotal = mutableStateOf(userPref.pointTotal.toString())

    private fun setPointSoundOn(isPointSoundOn: Boolean) {
        pointSoundOn.value = isPointSoundOn
    }

    private fun setSelectedTheme(theme: Int) {
        selectedTheme.value = theme
    }

    fun getPointTotal(): String {
        return pointTotal.value
    }

    fun getSelectedTheme(): Int {
        return selectedTheme.value
    }

    fun setPointSoundSettingInApp(isPointSoundOn: Boolean) {
        appPref.setPointSoundSetting(isPointSoundOn)
        setPointSoundOn(isPointSoundOn)
    }

    fun setPointTotal(total: String) {
        pointTotal.value = total
    }

    fun setUserThemeSettingInApp(themeType: ThemeType) {
        appPref.themeMode = themeType.value
        setSelectedTheme(themeType.value)
    }

    // An empty string stores and shows zero; "12" stores 12 and shows "12"; a non-numeric value
    // makes toInt throw before anything is stored or shown.
    fun setUserTotalPoint(point: String) {
        if (point.isEmpty()) {
            userPref.pointTotal = 0
            setPointTotal("0")
        } else {
            userPref.pointTotal = point.toInt()
            setPointTotal(point)
        }
    }
}
