/*
 * Composable helpers for loading feedback and conditional styling: a row of three pulsing dots, an
 * empty full-width dialog that blocks the screen while visible, a modifier that is appended only
 * when a condition holds, and a check for preview mode. The dots share one infinite transition,
 * and each dot's pulse starts a further delay later, so the pulse travels left to right.
 */
package jp.co.valvilio.slide.common.util

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ButtonLoadingComponent(
    size: Dp = 24.dp,
    delay: Int = 300,
    color1: Color = Color.White,
    color2: Color = Color.White,
    color3: Color = Color.White
) {
    @Composable
    fun Dot(
        size: Dp,
        scale: Float,
        color: Color
    ) {
        Spacer(
            modifier = Modifier
                .size(size)
                .scale(scale)
                .background(color, shape = CircleShape) // Apply the color here
        )
    }

    val stepMillis = delay

    @Composable
    fun animateScaleWithDelay(
        transition: InfiniteTransition,
        delay: Int
    ) = transition.animateFloat(
        initialValue = 0.5f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // One cycle spans four steps, e.g. delay 300 gives 1200 ms; the third dot (delay
                // 600) is 0.5 at 600, 1 at 900 and 0.5 at 1200, then the cycle restarts.
                durationMillis = stepMillis * 4
                // Before its own delay each dot rests at 0.5, so only one dot is enlarged at a
                // time.
                0.5f at delay using LinearEasing
                1f at delay + stepMillis using LinearEasing
                0.5f at delay + stepMillis * 2
            }
        )
    )

    // A single transition drives all three scales, so the dots stay in phase with each other.
    val transition = rememberInfiniteTransition()

    val scale1 = animateScaleWithDelay(transition, 0)
    val scale2 = animateScaleWithDelay(transition, delay)
    val scale3 = animateScaleWithDelay(transition, delay * 2)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Dot(size, scale1.value, color1)
        Dot(size, scale2.value, color2)
        Dot(size, scale3.value, color3)
    }
}

@Composable
fun LoadingOverlay(
    visible: Boolean,
    onDismiss: () -> Unit = {}
) {
    // When visible is false the dialog leaves composition, which is how the overlay is hidden.
    if (visible) {
        // The content is empty and back press and outside taps don't dismiss it, so the dialog
        // only blocks input until visible turns false.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {}
    }
}

inline fun Modifier.thenIf(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    // The lambda builds on an empty Modifier and the result is appended with then, so the
    // receiver's chain is kept; e.g. padding(4.dp).thenIf(true) { background(c) } keeps the
    // padding and adds the background.
    return if (condition) then(modifier(Modifier)) else this
}

/** The name the ad screens call [thenIf] by. */
inline fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier = thenIf(condition, modifier)

/**
 * True while rendering in the IDE preview or inspection mode.
 */
@Composable
fun isPreview() = LocalInspectionMode.current
