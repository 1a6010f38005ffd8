package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The loading indicator of the shorts feed, centred in the enclosing box.
 */
@Composable
fun BoxScope.loadingDots() {
    LoadingDots(Modifier.align(Alignment.Center))
}

/**
 * Three white dots that pulse while a video or the feed is loading.
 */
@Composable
fun LoadingDots(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "loadingDots")
    val alpha by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
        label = "loadingDotsAlpha",
    )
    Row(modifier = modifier.alpha(alpha)) {
        repeat(3) { drawDot(dotSize = 10f, spacing = 4f) }
    }
}

/**
 * One dot of dotSize dp with spacing dp on either side.
 */
@Composable
fun drawDot(dotSize: Float, spacing: Float) {
    Box(
        modifier = Modifier
            .padding(horizontal = spacing.dp)
            .size(dotSize.dp)
            .background(Color.White, CircleShape)
    )
}
