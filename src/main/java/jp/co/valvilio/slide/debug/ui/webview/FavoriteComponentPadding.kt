/*
 * Builds a linear Dp tween that lasts the constructor's milliseconds; the segment is ignored, so
 * when built with the same duration as FavoriteComponentAlpha, both share identical timing.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class FavoriteComponentPadding(private val duration: Int) :
    @Composable (Transition.Segment<Dp>) -> TweenSpec<Dp> {

    @Composable
    override fun invoke(segment: Transition.Segment<Dp>): TweenSpec<Dp> {
        return tween(durationMillis = duration, easing = LinearEasing)
    }
}
