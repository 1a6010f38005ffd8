/*
 * Displays a fixed string styled with the theme's button typography; implementing the composable
 * RowScope function type lets an instance serve as RowScope slot content.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class PopupDialogButtonText3(private val text: String) :
    @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = text,
            style = MaterialTheme.typography.button
        )
    }
}
