/*
 * Lets content measure taller than the incoming maximum height, because unbounded is true.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier

internal object WrapContentHeightModifier : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier =
    modifier.wrapContentHeight(unbounded = true)
}
