package jp.co.valvilio.slide.feature.omikuji.screen.home

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.pow

/** Shade of the scrim drawn over the top of the omikuji home list while it is scrolled. */
internal val recruitTop = Color(0x66000000)

/**
 * Draws [color] behind the content as a vertical gradient from [startYPercentage] to
 * [endYPercentage] of the height, solid at the start and fading out; a larger [decay] fades faster.
 */
internal fun Modifier.verticalGradientScrim(
    color: Color,
    startYPercentage: Float = 0f,
    endYPercentage: Float = 1f,
    decay: Float = 1f,
    numStops: Int = 16,
): Modifier = drawWithCache {
    val colors = List(numStops) { i ->
        val x = 1f - i / (numStops - 1f)
        color.copy(alpha = color.alpha * x.pow(decay))
    }
    val brush = Brush.verticalGradient(
        colors = colors,
        startY = size.height * startYPercentage,
        endY = size.height * endYPercentage
    )
    onDrawBehind { drawRect(brush) }
}
