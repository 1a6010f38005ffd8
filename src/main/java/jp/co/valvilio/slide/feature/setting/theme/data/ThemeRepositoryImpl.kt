/*
 * Stores the user's theme choice in AppPref and mirrors it in a StateFlow. It decides which themes
 * can be chosen by combining fixed rules keyed on enum position with limited-theme entries from
 * remote config, each of which carries an end date. setUserSelectedTheme writes the preference
 * before updating the flow, so getUserSelectedTheme and flow collectors agree.
 * resetUnavailableTheme reads the stored theme and asks isThemeUnavailable, then writes a fallback
 * through that same setter.
 */
package jp.co.valvilio.slide.feature.setting.theme.data

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.config.LimitedThemeConfig
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.setting.theme.presentation.PopupProps

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ThemeRepositoryImpl @Inject constructor(
    private val appPref: AppPref,
    private val appConfigHolder: AppConfigHolder
) : ThemeRepository {
    /**
     * Seeded once from the stored preference when the singleton is built; after that, only
     * setUserSelectedTheme changes it.
     */
    private val _userSelectedThemeFlow = MutableStateFlow(getUserSelectedTheme())


    override fun getUserSelectedTheme(): ThemeType = ThemeType.fromValue(appPref.getThemeMode())

    override fun setUserSelectedTheme(themeType: ThemeType) {
        appPref.setThemeMode(themeType.value)
        _userSelectedThemeFlow.update { themeType }
    }

    override val userSelectedThemeFlow: StateFlow<ThemeType>
        get() = _userSelectedThemeFlow.asStateFlow()

    /**
     * Read again from remote config on every access, so each check uses the current map.
     */
    private val limitedThemeConfigMap: Map<String, LimitedThemeConfig>
        get() = appConfigHolder.remoteConfig.limitedThemeConfigMap


    override fun applyTheme(themeType: ThemeType) {
    }

    // Fixed themes are matched by their enum position; any other theme is
    // unavailable once its remote limited-theme period has ended.
    override fun isThemeUnavailable(themeType: ThemeType): Boolean {
        // Example: a theme whose ordinal is in neither list and whose name is missing from the
        // remote map is unavailable. If its name is present, it stays available only while now is
        // before its end date.
        return when (themeType.ordinal) {
            1, 2, 3, 4, 7 -> false
            5, 6 -> true
            else -> if (limitedThemeConfigMap.keys.contains(themeType.themeName)) {
                val config = limitedThemeConfigMap[themeType.themeName] ?: return true
                val endDate = config.endDate
                val now = NOW
                // A now equal to the end date already counts as ended.
                now >= endDate
            } else true
        }
    }

    /**
     * Unlike isThemeUnavailable, a remote entry makes a theme limited whatever its end date.
     */
    override fun isLimitedTheme(themeType: ThemeType): Boolean {
        return when (themeType.ordinal) {
            6, 5 -> true
            4, 2, 7, 1, 3 -> false
            else -> limitedThemeConfigMap.keys.contains(themeType.themeName)
        }
    }

    override fun resetUnavailableTheme() {
        val currentTheme = getUserSelectedTheme()
        // Only an unavailable stored theme is replaced: ordinal 5 falls back to EAGLE, 6 to VISSEL
        // and anything else to PANDA, each written through setUserSelectedTheme.
        if (isThemeUnavailable(currentTheme)) {
            when (currentTheme.ordinal) {
                5 -> setUserSelectedTheme(ThemeType.EAGLE)
                6 -> setUserSelectedTheme(ThemeType.VISSEL)
                else -> setUserSelectedTheme(ThemeType.PANDA)
            }
        }
    }

    override fun createPopupProps(themeType: ThemeType): PopupProps {
        return PopupProps()
    }
}
