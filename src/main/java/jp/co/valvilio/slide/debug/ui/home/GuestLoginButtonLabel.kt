/*
 * Supplies a guest-login button's text as a lambda run in a RowScope, so it can be passed as a
 * button's content slot.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import java.util.Locale

internal val GuestLoginButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    // Upper-casing with Locale.ROOT keeps the label the same on every device locale. Under Turkish
    // rules, for example, a lowercase i would become a dotted capital. Zero start and end padding
    // leaves the spacing to the enclosing row.
    Text(
        text = stringResource(R.string.guest_login_button_text)
            .uppercase(Locale.ROOT),
        modifier = Modifier.padding(start = 0.dp, end = 0.dp),
        style = MaterialTheme.typography.button,
        color = Color.White,
    )
}
