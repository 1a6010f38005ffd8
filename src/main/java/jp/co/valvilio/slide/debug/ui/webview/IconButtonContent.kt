/*
 * Wraps an iconButtonComponent call as a @Composable () -> Unit object; iconRes must be a drawable
 * resource id, and all arguments are fixed when the object is built.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class IconButtonContent(
    @DrawableRes private val iconRes: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        iconButtonComponent(
            iconRes = iconRes,
            modifier = modifier,
            onClick = onClick
        )
    }
}
