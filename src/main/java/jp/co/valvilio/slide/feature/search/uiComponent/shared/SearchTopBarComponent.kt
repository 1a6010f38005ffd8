/*
 * Wraps caller-supplied content in a Box that centers it, with size and placement coming entirely
 * from the passed modifier.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SearchTopBarComponent(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
