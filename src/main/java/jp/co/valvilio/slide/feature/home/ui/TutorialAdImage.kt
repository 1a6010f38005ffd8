package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource as an Image, with the modifier supplied by the caller. The content
 * description is empty.
 */
internal class TutorialAdImage(private val imageResId: Int) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(imageModifier: Modifier) {
        Image(
            painter = painterResource(imageResId),
            contentDescription = "",
            modifier = imageModifier,
        )
    }
}
