/*
 * Supplies the fixed white "Set Date & Time" label in body1 style, as a RowScope extension so it
 * can sit inside row-based button content.
 */
package jp.co.valvilio.slide.debug.seepointget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SeePointGetScreenButtonLabel {
    @Composable
    fun RowScope.ButtonLabel() {
        Text(
            text = "Set Date & Time",
            color = Color.White,
            style = MaterialTheme.typography.body1
        )
    }
}
