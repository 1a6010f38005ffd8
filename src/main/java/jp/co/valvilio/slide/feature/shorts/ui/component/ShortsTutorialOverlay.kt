/*
 * Shows a full-screen tutorial for the shorts feed: a translucent black layer with a title, an
 * explanation, a Lottie animation and a white card with an icon and incentive text laid over it.
 * Text styles are read from LocalShortsTheme.current typography. The overlay holds no state, and
 * its only output is onSwipe, so hiding the overlay after a swipe is up to the caller.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import jp.co.valvilio.slide.R

/**
 * Tutorial overlay for shorts videos; a vertical swipe calls [onSwipe].
 */
@Composable
fun ShortsTutorialOverlay(
    modifier: Modifier,
    onSwipe: () -> Unit
) {
    // The caller's modifier sets this box's size, and both children fill it. Children are drawn in
    // order, so the dim layer sits under the content Column.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // dimmed background covering the whole page
        Box(
            Modifier.fillMaxSize()
                .background(Color(0x99000000))
        )

        // The bar paddings come before pointerInput, so only drags that start inside the padded
        // area are detected. The dim layer behind still reaches the screen edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .pointerInput(Unit) {
                    // Calls onSwipe once per swipe, when the drag starts. Keyed on Unit, so the
                    // detector is never restarted and keeps the onSwipe captured on first composition.
                    detectVerticalDragGestures(
                        onDragStart = { onSwipe.invoke() }
                    ) { _, _ ->
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 72dp top gap is measured from below the status bar, not from the screen edge.
            Text(
                text = stringResource(id = R.string.shorts_tutorial_title),
                modifier = Modifier.padding(top = 72.dp),
                style = LocalShortsTheme.current.typography.tutorialTitle
            )

            Text(
                text = stringResource(id = R.string.shorts_tutorial_explanation),
                modifier = Modifier.padding(top = 8.dp),
                style = LocalShortsTheme.current.typography.tutorialExplanation
            )

            // weight(1f) gives this box all the height left after the two texts and the card with
            // its 32dp bottom padding. The animation is therefore centred in the gap between them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                val resId = R.raw.shorts_tutorial_animation
                // The composition loads asynchronously and is null until parsed, and
                // LottieAnimation draws nothing until then.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
                // FillWidth scales the animation to the 88dp width inside the 248dp frame. The
                // offset moves it 14dp right of centre without changing the layout.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .width(88.dp)
                        .height(248.dp)
                        .offset(x = 14.dp),
                    contentScale = ContentScale.FillWidth
                )
            }

            // Padding is applied before fillMaxWidth, so the card is 64dp narrower than the
            // column. Clipping before the background gives the white fill its 8dp rounded corners.
            Row(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 32.dp)
                    .fillMaxWidth()
                    .height(108.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is 56dp high. With FillHeight its drawn width follows its aspect ratio,
                // plus 24dp of horizontal padding.
                Image(
                    painter = painterResource(id = R.drawable.ic_shorts_tutorial_point),
                    contentDescription = null,
                    modifier = Modifier
                        .height(56.dp)
                        .padding(start = 16.dp, end = 8.dp),
                    contentScale = ContentScale.FillHeight
                )

                AutoResizingText(
                    modifier = Modifier.padding(end = 20.dp),
                    text = stringResource(id = R.string.shorts_tutorial_incentive_explanation),
                    style = LocalShortsTheme.current.typography.tutorialIncentiveExplanation
                )
            }
        }
    }
}
