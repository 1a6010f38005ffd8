/*
 * Draws one image from a drawable resource id, using a modifier supplied by the caller.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * Holds only the resource id, which painterResource resolves on each composition.
 */
internal class TutorialAdImageContent(
    private val imageResId: Int
) {
    @Composable
    operator fun invoke(imageModifier: Modifier) {
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = "",
            modifier = imageModifier
        )
    }
}
