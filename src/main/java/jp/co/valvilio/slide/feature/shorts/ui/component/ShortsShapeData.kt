/*
 * Holds the fixed sizes and card shape for the shorts UI: card border, card outline and header and
 * footer heights, plus the video overlay height and the height of each row inside it.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal data class ShortsShapeData(
    val cardBorder: BorderStroke,
    val cardShape: Shape,
    val cardFooterHeight: Dp,
    val cardHeaderHeight: Dp,
    val videoOverlayHeight: Dp,
    val videoTitleHeight: Dp,
    val videoControllerHeight: Dp,
    val videoTagRowHeight: Dp,
    val videoPublisherInfoRowHeight: Dp,
    val videoInterComponentPadding: Dp,
)
