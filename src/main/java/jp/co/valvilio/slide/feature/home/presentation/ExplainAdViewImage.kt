/*
 * Composable lambda that draws a fixed drawable resource as an image, with size and placement left
 * entirely to the modifier its caller passes in.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

internal class ExplainAdViewImage(val resId: Int) :
    @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(imageModifier: Modifier) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = "",
            modifier = imageModifier,
        )
    }
}
