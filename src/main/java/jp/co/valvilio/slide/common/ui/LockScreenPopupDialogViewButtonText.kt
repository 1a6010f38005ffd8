/*
 * Draws a lock-screen popup button label in the button typography, with the font size given
 * explicitly from 16dp through dpToSp.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.debug.ui.theme.dpToSp

/**
 * The RowScope receiver limits callers to row content, such as a Button's content lambda.
 */
@Composable
internal fun RowScope.LockScreenPopupDialogViewButtonText(
    label: String
) {
    Text(
        text = label,
        fontSize = dpToSp(dp = 16.dp),
        style = MaterialTheme.typography.button
    )
}
