package jp.co.valvilio.slide.debug.ui.util

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dagger.hilt.android.internal.managers.ViewComponentManager

@Composable
fun ButtonLoadingComponent(dotSize: Dp = 24.dp,
  durationMillis: Int = 300,
    dotColor1: Color=Color.White,
    dotColor2: Color=Color.White,
    dotColor3: Color=Color.White
) {
  // Common animation properties
  val scaleMin = 0.5f
  val scaleMax = 1f

  // Transition for the animation cycle
  val transition = rememberInfiniteTransition()

  // Animation for each dot with offset delays for the staggered effect
  val scale1 = transition.animateScaleWithDelay(durationMillis, scaleMin, scaleMax, 0)
  // Delays of one and two durations put the peaks at 300, 600 and 900 ms with the defaults, so the
  // dots pulse in turn.
  val scale2 = transition.animateScaleWithDelay(
    durationMillis,
    scaleMin,
    scaleMax,
    durationMillis
  )
  val scale3 = transition.animateScaleWithDelay(
    durationMillis,
    scaleMin,
    scaleMax,
    durationMillis * 2
  )

  Row(
    modifier = Modifier,
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Each dot has independent animations with their timings
    Dot(dotSize, scale1.value, dotColor1)
    Dot(dotSize, scale2.value, dotColor2)
    Dot(dotSize, scale3.value, dotColor3)
  }
}

@Composable
private fun Dot(size: Dp, scale: Float, color:Color) {
  // graphicsLayer scales only the drawing, so each dot keeps its full dotSize slot and the row
  // does not shift while dots pulse.
  Spacer(
    modifier = Modifier
      .size(size)
      .let {
        // At full scale the layer would change nothing, so it is left off.
        if (scale != 1.0f) {
          it.graphicsLayer(scaleX = scale, scaleY = scale)
        } else {
          it
        }
      }
      .background(color, CircleShape)
  )
}

// Extension function to handle keyframes animations with delay
@Composable
private fun InfiniteTransition.animateScaleWithDelay(
  durationMillis: Int,
  scaleMin: Float,
  scaleMax: Float,
  delayMillis: Int
): State<Float> {
  return this.animateFloat(
    initialValue = scaleMin,
    targetValue = scaleMin, // this value will not matter, keyframes will dictate scale
    animationSpec = infiniteRepeatable(
      animation = keyframes {
        // One cycle lasts four durations. At the default 300 that is 1200 ms, so the last dot
        // (delay 600) finishes growing and shrinking exactly at the cycle end.
        this.durationMillis = durationMillis * 4 // the entire animation cycle takes 4 durations

        scaleMin at delayMillis with LinearEasing // wait for the delay
        scaleMax at delayMillis + durationMillis with LinearEasing // grow to max scale
        // The dot holds minimum scale until the cycle restarts; with delay 0 that is from 600 to
        // 1200 ms.
        scaleMin at delayMillis + 2 * durationMillis // shrink to min scale and stay there until the animation next begins
      }
    )
  )
}


// Reads the current context but always yields false.
@Composable
fun isPreview(): Boolean = (LocalContext.current !is ViewComponentManager.FragmentContextWrapper) and false
