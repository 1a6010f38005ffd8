/*
 * Holds composable lambdas as fields of an object, so each lambda is created once and shared
 * wherever it is used. They are a white external-link icon, the content of a details button, and a
 * sample that draws VideoOverlay along the bottom of a full-size white box. The sample takes its
 * overlay height and background brush from LocalShortsTheme. It passes mockVideo and fixed values,
 * so it runs without real playback state.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R

/**
 * Composable lambdas of the video overlay held as singletons.
 */
object ComposableSingletonsVideoOverlayKt {

    /**
     * The null content description marks the icon as decorative, so accessibility services skip
     * it.
     */
    internal val externalLinkIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_external_link), null, tint = Color.White)
    }

    // Content of the details button: label followed by a mirrored arrow
    internal val detailsButtonContentLambda: @Composable RowScope.() -> Unit = {
        Text("詳細はこちら", style = LocalShortsTheme.current.typography.videoInfoButton)
        Spacer(Modifier.width(8.dp))
        Icon(painterResource(R.drawable.ic_back_arrow), null, modifier = Modifier.size(12.dp).graphicsLayer {
            // Rotating 180 degrees about the Y axis mirrors the back-arrow drawable, so it points
            // the opposite way after the label.
            rotationY = 180f
        }, tint = Color.White)
    }

    // Sample overlay on a white background
    internal val sampleOverlayLambda: @Composable () -> Unit = {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The arguments after modifier are passed by position: mockVideo, 0L, 30L, true, false
            // and four empty lambdas. None of the callbacks has any effect, and what each value
            // means follows VideoOverlay's parameter order.
            VideoOverlay(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(LocalShortsTheme.current.shapes.videoOverlayHeight)
                    .background(brush = LocalShortsTheme.current.colors.videoOverlayBackground),
                mockVideo,
                0L,
                30L,
                true,
                false,
                {},
                {},
                {},
                {},
            )
        }
    }

}
