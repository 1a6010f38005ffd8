/*
 * Composable lambda that loads the ad model's mdpi image with Coil and shows it cropped into the
 * caller's modifier, anchored at the top start. A white background sits under the image, and the
 * same placeholder drawable is shown both while loading and when loading fails.
 */
package jp.co.valvilio.slide.feature.home.presentation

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

internal class FlyerAdViewImage(private val adModel: SlideAdModel) :
    @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(imageModifier: Modifier) {
        AsyncImage(
            modifier = Modifier
                .background(color = Color.White)
                .then(imageModifier),
            model = ImageRequest.Builder(LocalContext.current)
                .data(adModel.adImageSet.mdpi)
                .scale(Scale.FILL)
                .precision(Precision.EXACT)
                .transitionFactory(Transition.Factory.NONE)
                .build(),
            placeholder = painterResource(id = R.drawable.bg_flyer_ad_placeholder),
            contentDescription = "",
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop,
            error = painterResource(id = R.drawable.bg_flyer_ad_placeholder),
        )
    }
}
