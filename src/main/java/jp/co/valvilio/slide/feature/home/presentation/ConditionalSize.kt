/*
 * Collapses the modified element to zero height so it takes no vertical space, leaving its width
 * to other modifiers.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private object ConditionalSize : Function1<Modifier, Modifier> {
    override fun invoke(modifier: Modifier): Modifier = modifier.height(0.dp)
}
