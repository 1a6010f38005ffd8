/*
 * Draws one drawable as a fixed 24 dp icon, held in a lambda so it can be handed to a slot that
 * takes icon content.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R

internal val PayIcon: @Composable () -> Unit = @Composable {
    // A null content description marks the image as decorative, so screen readers skip it.
    // ContentScale.Fit keeps the drawable's aspect ratio inside the square.
    Image(
        painter = painterResource(id = R.drawable.ic_pay_outline),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        contentScale = ContentScale.Fit,
    )
}
