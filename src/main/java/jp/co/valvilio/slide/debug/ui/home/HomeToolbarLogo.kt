/*
 * Draws the small navigation logo at the given alpha, and picks a white variant for the dark
 * theme.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

@Composable
private fun HomeToolbarLogo(theme: ThemeType, alpha: Float) {
    // contentDescription is null, so accessibility services skip the logo, and every theme other
    // than DARK gets the default drawable.
    Image(
        painter = painterResource(id = if (theme == ThemeType.DARK) {
            R.drawable.ic_nav_logo_small_darkcolor_white
        } else {
            R.drawable.ic_nav_logo_small
        }),
        contentDescription = null,
        modifier = Modifier.alpha(alpha)
    )
}
