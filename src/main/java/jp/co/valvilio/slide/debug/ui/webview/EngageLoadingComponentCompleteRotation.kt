/*
 * Supplies a 500 ms tween with fast-out-slow-in easing for any Float transition segment, so the
 * value moves quickly at first and then settles gently; the segment is ignored.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object EngageLoadingComponentCompleteRotation :
    @Composable (Transition.Segment<Float>) -> TweenSpec<Float> {

    @Composable
    override fun invoke(segment: Transition.Segment<Float>): TweenSpec<Float> =
        tween(durationMillis = 500, easing = FastOutSlowInEasing)
}
