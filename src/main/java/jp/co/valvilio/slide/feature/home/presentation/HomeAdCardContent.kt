/*
 * Draws an elevated Material card that fills the width of a BoxWithConstraints. Its height is
 * derived from the available width, unless fullWidth is set, in which case the card wraps its
 * content's height.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

internal class HomeAdCardContent(
    private val widthFraction: Float,
    private val extraWidth: Float,
    private val shape: Shape,
    private val content: @Composable () -> Unit,
    private val fullWidth: Boolean,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // The height target is maxWidth times widthFraction plus extraWidth in dp; for example, a
        // 360 dp max with fraction 0.5 and extra 20 gives 200 dp.
        val width = scope.maxWidth * widthFraction + extraWidth.dp
        val modifier = Modifier.fillMaxWidth()
        Card(
            modifier = if (fullWidth) {
                modifier.wrapContentHeight()
            } else {
                modifier.height(width)
            },
            shape = shape,
            elevation = 2.dp,
            content = content
        )
    }
}
