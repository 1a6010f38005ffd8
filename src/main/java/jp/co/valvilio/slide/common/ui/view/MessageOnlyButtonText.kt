/*
 * Shows a button label in the theme's button style but with normal weight. The RowScope receiver
 * means it can only be called inside row-scoped content, such as a Button's.
 */
package jp.co.valvilio.slide.common.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.MessageOnlyButtonText(
    text: String
) {
    Text(
        text = text,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.button
    )
}
