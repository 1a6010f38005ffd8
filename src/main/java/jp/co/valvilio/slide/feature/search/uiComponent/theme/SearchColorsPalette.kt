package jp.co.valvilio.slide.feature.search.uiComponent.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours the search screens read through LocalSearchColors.
 */
data class SearchColors(
    val background: Color,
    val surface: Color,
    val onSurface: Color,
    val primary: Color,
    val onPrimary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textNeutral: Color,
    val placeHolderText: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val dividerPrimary: Color,
    val searchTopBarBackground: Color,
    val selectTabBarBackground: Color,
    val webViewBottomBarBackground: Color,
    val webviewBottomBarIcon: Color,
    val webviewBottomBarIconDisabled: Color,
    val disabledButton: Color,
) {
    companion object {
        // Default (light) palette, red accents as in the search pill border
        val simple = SearchColors(
            background = Color(0xFFF5F5F5),
            surface = Color.White,
            onSurface = Color(0xFF333333),
            primary = Color(0xFFBF0000),
            onPrimary = Color.White,
            textPrimary = Color(0xFF333333),
            textSecondary = Color(0xFF666666),
            textNeutral = Color(0xFF888888),
            placeHolderText = Color(0xFF9E9E9E),
            iconPrimary = Color(0xFF333333),
            iconSecondary = Color(0xFF9E9E9E),
            dividerPrimary = Color(0xFFE0E0E0),
            searchTopBarBackground = Color.White,
            selectTabBarBackground = Color.White,
            webViewBottomBarBackground = Color.White,
            webviewBottomBarIcon = Color(0xFF333333),
            webviewBottomBarIconDisabled = Color(0xFFBDBDBD),
            disabledButton = Color(0xFFBDBDBD),
        )
    }
}
