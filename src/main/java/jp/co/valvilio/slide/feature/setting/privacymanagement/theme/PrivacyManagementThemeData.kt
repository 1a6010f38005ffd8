/*
 * Pairs one colour palette with one typography set as the single value provided through the theme
 * composition local.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement.theme

internal data class PrivacyManagementThemeData(
    val colors: PrivacyManagementColors,
    val typography: PrivacyManagementTypography,
)
