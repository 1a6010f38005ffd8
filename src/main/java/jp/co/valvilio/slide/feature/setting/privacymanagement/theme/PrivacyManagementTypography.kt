/*
 * Three text styles (header, sub-header and body) carried inside the theme data alongside the
 * colours.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement.theme

import androidx.compose.ui.text.TextStyle

internal data class PrivacyManagementTypography(
    val header: TextStyle,
    val subHeader: TextStyle,
    val body: TextStyle,
)
