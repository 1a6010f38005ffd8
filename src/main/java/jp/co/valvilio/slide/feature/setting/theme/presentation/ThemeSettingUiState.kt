/*
 * Holds the themes listed and the one marked as current, defaulting to PANDA.
 */
package jp.co.valvilio.slide.feature.setting.theme.presentation

import jp.co.valvilio.slide.common.type.ThemeType

data class ThemeSettingUiState(
    val themeList: List<ThemeType> = ThemeType.getDefaultThemeList(),
    val currentTheme: ThemeType = ThemeType.PANDA
)
