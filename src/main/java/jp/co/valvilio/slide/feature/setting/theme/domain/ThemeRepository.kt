/*
 * Declares theme selection storage, its observable flow and the availability checks used by the
 * settings screen. Selections made through setUserSelectedTheme are expected to appear in
 * userSelectedThemeFlow.
 */
package jp.co.valvilio.slide.feature.setting.theme.domain

import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.presentation.PopupProps

import kotlinx.coroutines.flow.StateFlow

interface ThemeRepository {
    fun applyTheme(themeType: ThemeType)

    fun isThemeUnavailable(themeType: ThemeType): Boolean

    fun isLimitedTheme(themeType: ThemeType): Boolean

    fun resetUnavailableTheme()

    fun createPopupProps(themeType: ThemeType): PopupProps

    /**
     *  Get and Set current user selected theme preference setting
     */
    fun getUserSelectedTheme(): ThemeType
    fun setUserSelectedTheme(themeType: ThemeType)
    /**
     * Collected by the view model to keep its current theme in step with the stored choice.
     */
    val userSelectedThemeFlow: StateFlow<ThemeType>
}
