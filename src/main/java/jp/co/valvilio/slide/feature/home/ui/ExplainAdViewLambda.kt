/*
 * Draws one image from the given drawable resource with the caller's modifier, fitting the
 * @Composable (Modifier) -> Unit slot that CardAdViewLambda accepts as customContent.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

internal class ExplainAdViewLambda(
    private val iconResId: Int
) : @Composable (Modifier) -> Unit {

    @Composable
    override fun invoke(imageModifier: Modifier) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "",
            modifier = imageModifier
        )
    }
}
