/*
 * Builds a Compose screen that hosts an Android WebView, with an optional top bar carrying a share
 * button, plus small composables for an engage spinner and done badge, a favorite toggle and icon
 * buttons. SlideWebViewScreen reads its values from SlideWebViewModel and hands them to
 * WebViewScreenTopBarSmall, which lays out the WebView and the bar. The WebView is created once,
 * passed back to the caller through onCreated, and then loads the current URL. CountdownView
 * instances are wrapped with AndroidView and styled from ThemeType when they are created.
 */
package jp.co.valvilio.slide.debug.ui.webview

import android.graphics.Typeface
import android.util.TypedValue
import android.webkit.WebView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.view.CountdownView
import jp.co.valvilio.slide.debug.ui.theme.homeScreenTopBarTheme
import jp.co.valvilio.slide.debug.ui.theme.pointGetWebViewTopBarTheme
import java.util.Locale

@Composable
fun EngageDoneView(text: String, modifier: Modifier, themeType: ThemeType) {
    // The factory runs once to build and style the CountdownView. The update block runs again on
    // later recompositions and only pushes the current text, so a new label does not recreate the
    // view.
    AndroidView(factory = { context ->
        val countdownCircleSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            32f,
            context.resources.displayMetrics
        )
        val strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            context.resources.displayMetrics
        )
        val countdownView = CountdownView(context).apply {
            setAnimationReversed(true)
            setCircleSize(countdownCircleSize)
            setCheckedArcEnding(1)
            setColorOuter(
                context.resources.getColor(R.color.progress_background, null)
            )
            // themeType is read only inside the factory, so changing it after the view exists does
            // not restyle the checked color.
            if (themeType == ThemeType.DARK) {
                setCheckedColor(
                    context.resources.getColor(
                        R.color.dark_theme_pink, null
                    )
                )
            } else {
                setCheckedColor(
                    context.resources.getColor(
                        R.color.rakuten_red, null
                    )
                )
            }
            setCheckedIcon(R.drawable.ic_tick)
            setCheckedIconPosition(0)
            setStrokeWidth(strokeWidth)
            setTextSize(R.dimen.font_small)
            setTextStyle(Typeface.BOLD)
            // The label and the finished-status color use the same theme choice, so the text keeps
            // its color when the countdown reaches FINISHED.
            textView.setTextColor(
                if (themeType == ThemeType.DARK) {
                    context.resources.getColor(R.color.white, null)
                } else {
                    context.resources.getColor(R.color.gray1, null)
                }
            )
            setStatusDone(
                CountdownView.Status.FINISHED,
                if (themeType == ThemeType.DARK) {
                    context.resources.getColor(R.color.white, null)
                } else {
                    context.resources.getColor(R.color.gray1, null)
                }
            )
        }
        return@AndroidView countdownView
    }, update = { countdownView ->
        countdownView.setText(text)
    }, modifier = modifier)
}

@Composable
fun EngageLoadingComponent(isEngaged: Boolean, text: String, themeType: ThemeType) {
    // One transition keyed on isEngaged drives loadingAlpha, completeAlpha and completeRotation.
    // All three use 300 ms tweens and start from the same state change, so the fade and spin stay
    // in step.
    val transition = updateTransition(isEngaged)

    val loadingAlpha by transition.animateFloat(transitionSpec = {
        tween(durationMillis = 300)
    }, label = "") { engaged ->
        if (engaged) {
            0f
        } else {
            1f
        }
    }

    val completeAlpha by transition.animateFloat(transitionSpec = {
        tween(durationMillis = 300)
    }, label = "") { engaged ->
        if (engaged) {
            1f
        } else {
            0f
        }
    }

    // This spin runs whatever isEngaged is: 0 to 360 degrees every 800 ms with linear easing.
    // Restart jumps from 360 back to 0, which is the same angle, so the rotation looks continuous.
    val infiniteTransition = rememberInfiniteTransition()

    val engagedROtation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // While fading in, the done badge turns one full revolution. When isEngaged goes back to
    // false, the target returns to 0.
    val completeRotation by transition.animateFloat(transitionSpec = {
        tween(durationMillis = 300)
    }, label = "") { engaged ->
        if (engaged) {
            360f
        } else {
            0f
        }
    }

    // Both children fill this fixed 51 dp box, so the spinner and the done badge overlap in the
    // same spot during the crossfade.
    Box(modifier = Modifier.size(51.dp)) {
        // Keep the spinner visible while the transition to the done state is still running
        if (!isEngaged || transition.isRunning) {
            EngageLoadingView(
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(engagedROtation)
                    .alpha(alpha = loadingAlpha)
            )
        }

        // The done view exists only while engaged. When isEngaged turns false it is removed at
        // once, so only the spinner's fade back in is seen.
        if (isEngaged) {
            EngageDoneView(
                text, modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .rotate(completeRotation)
                    .alpha(alpha = completeAlpha), themeType
            )
        }
    }
}

@Composable
fun EngageLoadingView(modifier: Modifier) {
    // ContentScale.Inside keeps the drawable at its own size and scales it down only when it is
    // larger than the bounds.
    Image(
        painter = painterResource(id = R.drawable.ic_vector_loading_static),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Inside
    )
}

@Composable
fun SlideWebViewScreen(
    viewModel: SlideWebViewModel,
    onClickListeners: SlideWebViewOnClickListeners,
    themeType: ThemeType,
    onWebViewCreated: (webView: WebView) -> Unit
) {
    // Values are passed by position and must match the order of WebViewScreenTopBarSmall's
    // parameters. onWebViewCreated arrives there as onCreated.
    WebViewScreenTopBarSmall(
        viewModel.uiComponents,
        viewModel.favorite,
        viewModel.favoriteCount,
        viewModel.points,
        viewModel.engaged,
        viewModel.loadingEnded,
        viewModel.loadingDoneText,
        onClickListeners,
        viewModel.showProgressBar,
        themeType,
        viewModel.webViewUrl,
        onWebViewCreated
    )
}

@Composable
fun WebViewScreenTopBarSmall(
    uiComponents: Set<String>,
    favorite: Boolean,
    favoriteCount: Int,
    points: Int,
    isEngaged: Boolean,
    isLoadingEnded: Boolean,
    loadingDoneText: String,
    onClickListeners: SlideWebViewOnClickListeners,
    showProgressBar: Boolean,
    themeType: ThemeType,
    webViewUrl: String,
    onCreated: (webView: WebView) -> Unit
) {
    pointGetWebViewTopBarTheme(isDarkTheme = themeType) {

        // When uiComponents contains "top-bar", the WebView keeps 38 dp free at the top for the
        // bar emitted after it. Without that entry, the WebView takes the whole area.
        val ptViewModifier = if (uiComponents.contains("top-bar")) {
            Modifier.fillMaxSize().padding(
                top = 38.dp
            )
        } else {
            Modifier.fillMaxSize()
        }

        WebViewComponent(
            webViewUrl, onCreated, modifier = ptViewModifier
        )

        if (uiComponents.contains("top-bar")) {
            // The 4 dp elevation gives the bar its shadow. The nested theme styles only the share
            // button.
            Surface(elevation = 4.dp) {
                homeScreenTopBarTheme(isDarkTheme = themeType) {
                    ShareButton(
                        onClick = onClickListeners.shareButtonOnClick)
                }
            }
        }
    }
}

@Composable
fun FavoriteComponent(
    isFavorite: Boolean, favoriteNumber: Int, onClick: () -> Unit, modifier: Modifier
) {
    val transition = updateTransition(isFavorite)

    // The interaction source is remembered, so it survives recompositions of the clickable toggle
    // below.
    val interType = remember { MutableInteractionSource() }

    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {

        // The 600 ms duration applies only when the item becomes a favorite. Removing the favorite
        // uses 0 ms, so the burst values snap back at once.
        val animationDuration = if (isFavorite) 600 else 0

        // Together with the size animation below, turning favorite on makes the burst icon grow
        // from 20 dp to 40 dp while its alpha drops from 1 to 0.
        val alpha by transition.animateFloat(transitionSpec = {
            tween(durationMillis = animationDuration)
        }, label = "") {
            if (it) {
                0f
            } else {
                1f
            }
        }

        val padding by transition.animateDp(transitionSpec = {
            tween(durationMillis = animationDuration)
        }, label = "") {
            if (it) {
                40.dp
            } else {
                20.dp
            }
        }

        val favoriteLikeColor = MaterialTheme.colors.primary
        // The alpha is forced to 0 when not a favorite, so the burst stays hidden even in the
        // not-favorite state, where the animated alpha is 1.
        Icon(
            painter = painterResource(id = R.drawable.ic_vector_like_on),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .size(padding)
                .alpha(if (isFavorite) alpha else 0.0f),
            tint = favoriteLikeColor
        )

        // The toggle icon swaps its drawable straight from isFavorite, with no animation.
        val favActionButtonID =
            if (isFavorite) R.drawable.ic_vector_like_on_update else R.drawable.ic_vector_like_off_update

        Icon(
            painter = painterResource(id = favActionButtonID),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .size(20.dp)
                .clickable(interactionSource = interType, indication = null) {
                    // onFavActionButton
                    onClick()
                },
            tint = MaterialTheme.colors.primary
        )
    }
    // "%,d" with Locale.JAPAN groups thousands with commas, so 12345 becomes "12,345". This Text
    // sits outside the Box, so where it appears depends on the caller's layout.
    val favoriteNumText = "%,d".format(Locale.JAPAN, favoriteNumber)
    val favDenColor = MaterialTheme.colors.secondaryVariant
    Text(
        text = favoriteNumText, color = favDenColor, style = MaterialTheme.typography.body1
    )
}

@Composable
fun IconButtonComponent(iconResId: Int, onClick: () -> Unit, modifier: Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {

        // Padding comes before background and clickable, so both the white fill and the touch area
        // sit 4 dp inside the box edge.
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .background(Color.White)
                .clickable(interactionSource = interactionSource, indication = null) {
                    onClick()
                },
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun LoadingProgressView(modifier: Modifier, themeType: ThemeType) {
    // Creates a CountdownView with its default settings and no update block, so it never changes
    // after creation.
    AndroidView(factory = { context ->
        val countdownView = CountdownView(context)

        return@AndroidView countdownView
    }, modifier = modifier)
}

@Composable
fun ShareButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    // No ripple is shown because indication is null. Any size or position comes from the modifier
    // the caller passes.
    Image(

        painter = painterResource(id = R.drawable.ic_share_web),
        contentDescription = null,
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) {
            onClick()
        },
        contentScale = ContentScale.Inside
    )
}

@Composable
fun WebViewComponent(
    url: String, onCreated: (webView: WebView) -> Unit, modifier: Modifier
) {
    // The WebView is built once, and onCreated gets it inside the factory before the first
    // loadUrl, so the caller can set settings or clients before anything loads. The update block
    // calls loadUrl(url) each time it runs, even when the URL is unchanged.
    AndroidView(factory = { context ->
        WebView(context).apply {
            onCreated(this)

        }
    }, modifier = modifier, update = {
        it.loadUrl(url)
    })
}
