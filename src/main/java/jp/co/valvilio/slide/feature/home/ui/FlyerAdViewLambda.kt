/*
 * Shows a flyer ad image loaded by Coil from the model's mdpi image URL, on a white background.
 * The same placeholder drawable is used both while loading and when loading fails.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.transition.Transition
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

private class FlyerAdViewLambda(
    val adModel: SlideAdModel,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(imageModifier: Modifier) {
        // EXACT precision with FILL scale asks Coil for an image sized to cover the bounds, and
        // the NONE transition factory makes the image appear without a fade.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(adModel.adImageSet.mdpi)
                .scale(Scale.FILL)
                .precision(Precision.EXACT)
                .transitionFactory(Transition.Factory.NONE)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .background(Color.White)
                .then(imageModifier),
            placeholder = painterResource(R.drawable.flyer_image_placeholder),
            error = painterResource(R.drawable.flyer_image_placeholder),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop,
        )
    }
}
