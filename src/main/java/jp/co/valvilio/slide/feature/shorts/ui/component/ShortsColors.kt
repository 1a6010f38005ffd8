package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Colours of the shorts screens; ShortsTheme builds the one set and LocalShortsTheme hands it on.
 */
data class ShortsColors(
    val background: Color,
    val cardDivider: Color,
    val couponExplanation: Color,
    val videoErrorDialogBackground: Color,
    val videoOverlayBackground: Brush,
)
