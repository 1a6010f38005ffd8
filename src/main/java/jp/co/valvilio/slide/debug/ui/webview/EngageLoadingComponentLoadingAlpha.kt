/*
 * Supplies a 400 ms linear tween for any Float transition segment, 100 ms shorter than the
 * complete-phase alpha spec; the segment is ignored, so every transition gets it.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object EngageLoadingComponentLoadingAlpha :
    @Composable (Transition.Segment<Float>) -> TweenSpec<Float> {

    @Composable
    override fun invoke(segment: Transition.Segment<Float>): TweenSpec<Float> =
        tween(durationMillis = 400, easing = LinearEasing)
}
