/*
 * Reusable function object that forces any given modifier's height to zero dp.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HeightZeroModifier : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier = modifier.height(0.dp)
}
