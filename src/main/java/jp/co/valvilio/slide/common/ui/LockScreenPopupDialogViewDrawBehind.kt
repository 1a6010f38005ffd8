/*
 * Supplies a drawBehind lambda that draws 1dp grey lines along the top, right and left edges and
 * leaves the bottom edge open.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * The vertical lines are drawn half a stroke in from each side, so the whole stroke falls inside
 * the bounds; at 2px per dp they sit at x = 1 and at width − 1.
 */
val LockScreenPopupDialogViewDrawBehind: DrawScope.() -> Unit = {
    val width = 1.dp.toPx()
    val halfWidth = width / 2
    val right = this.size.width - halfWidth
    val bottom = this.size.height
    val color = Color(0xFF575757)

    drawLine(
        color = color,
        start = Offset(halfWidth, 0f),
        end = Offset(right, 0f),
        strokeWidth = width,
    )
    drawLine(
        color = color,
        start = Offset(right, 0f),
        end = Offset(right, bottom),
        strokeWidth = width,
    )
    drawLine(
        color = color,
        start = Offset(halfWidth, 0f),
        end = Offset(halfWidth, bottom),
        strokeWidth = width,
    )
}
