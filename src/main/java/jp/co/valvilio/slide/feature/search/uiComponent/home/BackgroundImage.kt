/*
 * Shows a remote image with a blur applied, filling the caller's box, and draws a translucent
 * black overlay on top of it. Picasso loads the image into a classic ImageView hosted through
 * AndroidView. Load failures reach the optional errorAction through BackgroundImageCallback.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.squareup.picasso.Picasso
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation

@Composable
fun BackgroundImage(
    modifier: Modifier,
    url: String,
    blurTransformation: BlurTransformation,
    errorAction: (() -> Unit)?
) {
    Box(modifier = modifier) {
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier.fillMaxSize(),
            update = { imageView ->
                // Load the blurred image and report failures through errorAction
                Picasso.get()
                    .load(url)
                    .transform(blurTransformation)
                    .into(imageView, BackgroundImageCallback(url) { errorAction?.invoke() })
            }
        )

        // The overlay is drawn after the image, so it sits above it as a dark tint. It reuses the
        // caller's modifier, so it gets the same size and any other modifiers passed in.
        Box(
            modifier = modifier.background(
                color = Color(0x3B000000)
            )
        )
    }
}
