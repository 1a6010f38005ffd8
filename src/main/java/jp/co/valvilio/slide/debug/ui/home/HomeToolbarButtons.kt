/*
 * Draws two icon buttons of the same size in a row, where the first calls onBack and the second
 * calls onMenu, but only when showButtons is true.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
private fun RowScope.HomeToolbarButtons(showButtons: Boolean, onBack: ()-> Unit, buttonSize: Dp, onMenu: () -> Unit) {
    // With showButtons false, both buttons are left out rather than hidden, so they take no space
    // in the row.
    if (showButtons) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.size(buttonSize),
            content = ComposableSingletons.HomeScreenKt.lambda1
        )

        IconButton(
            onClick = onMenu,
            modifier = Modifier.size(buttonSize),
            content = ComposableSingletons.HomeScreenKt.lambda2
        )
    }
}
