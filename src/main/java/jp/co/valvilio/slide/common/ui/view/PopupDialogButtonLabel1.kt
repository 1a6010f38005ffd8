/*
 * Shows the given text in the Material theme's button typography; the RowScope receiver restricts
 * calls to row content, such as a button's.
 */
package jp.co.valvilio.slide.common.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.PopupDialogButtonLabel1(text: String) {
    Text(
        style = MaterialTheme.typography.button,
        text = text
    )
}
