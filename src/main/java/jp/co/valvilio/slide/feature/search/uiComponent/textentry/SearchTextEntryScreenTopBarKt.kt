/*
 * Supplies two reusable composable lambdas for the text field top bar. One places the text field's
 * inner content in a full-size row centred vertically, and the other draws the close icon tinted
 * with the current search theme's onSurface colour.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors

val innerTextFieldLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField: @Composable () -> Unit ->
        Row(
            modifier = Modifier.Companion.fillMaxSize(),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // The decoration adds no placeholder or icons, so only the editable text is drawn.
            innerTextField()
        }
    }

val clearIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_popup_dialog_close),
        contentDescription = "Clear text",
        tint = LocalSearchColors.current.onSurface
    )
}
