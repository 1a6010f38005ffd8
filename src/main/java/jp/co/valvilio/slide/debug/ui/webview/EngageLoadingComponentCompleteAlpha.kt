/*
 * Supplies a 500 ms linear tween for any Float transition segment; the segment is never read, so
 * both directions of every state change share the same timing.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object EngageLoadingComponentCompleteAlpha :
    @Composable (Transition.Segment<Float>) -> TweenSpec<Float> {

    @Composable
    override fun invoke(segment: Transition.Segment<Float>): TweenSpec<Float> =
        tween(durationMillis = 500, easing = LinearEasing)
}
