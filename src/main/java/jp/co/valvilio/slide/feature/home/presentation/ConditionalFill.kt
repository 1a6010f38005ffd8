/*
 * Lets the modified element take its own measured height, ignoring the incoming maximum height
 * constraint.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier

private object ConditionalFill : Function1<Modifier, Modifier> {
    override fun invoke(modifier: Modifier): Modifier = modifier.wrapContentHeight(unbounded = true)
}
