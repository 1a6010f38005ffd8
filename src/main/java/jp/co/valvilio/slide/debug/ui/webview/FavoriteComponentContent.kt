/*
 * Wraps a favoriteComponent call as a @Composable () -> Unit object; its arguments are fixed at
 * construction, so a changed isFavorite needs a new instance.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FavoriteComponentContent(
    private val isFavorite: Boolean,
    private val iconRes: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        favoriteComponent(
            isFavorite = isFavorite,
            iconRes = iconRes,
            onClick = onClick,
            modifier = modifier
        )
    }
}
