/*
 * Builds a linear tween for Float transition segments whose length the caller picks; the segment
 * is ignored, so only the constructor value decides the timing.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal class FavoriteComponentAlpha(private val duration: Int) :
    @Composable (Transition.Segment<Float>) -> TweenSpec<Float> {

    @Composable
    override fun invoke(segment: Transition.Segment<Float>): TweenSpec<Float> {
        // The duration passes straight through as milliseconds, so a value of 300 gives a 300 ms
        // animation.
        return tween(durationMillis = duration, easing = LinearEasing)
    }
}
