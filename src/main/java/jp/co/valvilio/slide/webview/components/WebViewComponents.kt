package jp.co.valvilio.slide.webview.components

import android.webkit.WebView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.util.Locale
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetWebViewTopBarTheme
import jp.co.valvilio.slide.webview.presentation.WebViewUiState
import jp.co.valvilio.slide.webview.view.SlideWebViewOnClickListeners

/**
 * Tint follows whichever WebViewColors is provided. The null contentDescription marks the icon as
 * decorative for accessibility.
 */
@Composable
fun infoIconLambda() {
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        tint = localWebViewColors.current.infoIcon
    )
}

/**
 * The tint comes from the current local palette. Size is left to the caller.
 */
@Composable
fun closeIconLambda() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_webview),
        contentDescription = "",
        modifier = Modifier,
        tint = localWebViewColors.current.closeIcon
    )
}

@Composable
fun SlideWebViewScreenContent(
    webViewUiState: WebViewUiState,
    onClickListeners: SlideWebViewOnClickListeners,
    themeType: ThemeType,
    onWebViewCreated: (WebView) -> Unit
) {
    PointGetWebViewTopBarTheme(themeType) {
        val modifier = Modifier.fillMaxSize()
        // Leave room for the top bar when it is shown
        webViewComponent(
            if (webViewUiState.uiComponents.contains("top-bar")) {
                modifier.padding(top = 38.dp)
            } else {
                modifier
            }, webViewUiState.webViewUrl, onWebViewCreated
        )
        // Uses the same "top-bar" key as the padding check above. Both conditions must stay in
        // step, or the bar will cover the page or leave a gap.
        if (webViewUiState.uiComponents.contains("top-bar")) {
            Surface(elevation = 4.dp) {
                Box {
                    SlideWebViewTopBar(
                        Modifier
                            .height(40.dp)
                            .background(color = localWebViewColors.current.headerBackground)
                            .fillMaxWidth()
                            .align(Alignment.TopCenter), webViewUiState,
                        themeType, onClickListeners
                    )
                    // The progress bar lives inside the top-bar branch. Without "top-bar" in
                    // uiComponents, showProgressBar has no visible effect.
                    if (webViewUiState.showProgressBar) {
                        LoadingProgressView(
                            Modifier
                                .align(Alignment.TopCenter)
                                .fillMaxWidth(),
                            themeType
                        )
                    }
                }
            }
        }
    }
}

// Shows the given content only when the key is among the requested UI components
@Composable
fun ifContains(
    webViewUiState: WebViewUiState,
    key: String,
    composable: @Composable () -> Unit
) {
    // Keys are matched exactly against uiComponents. A key absent from the list, or misspelled,
    // renders nothing.
    if (webViewUiState.uiComponents.contains(key)) {
        composable()
    }
}

@Composable
fun SlideWebViewTopBar(
    modifier: Modifier,
    webViewUiState: WebViewUiState,
    themeType: ThemeType,
    onClickListeners: SlideWebViewOnClickListeners
) {
    Box(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The order of these calls sets the left-to-right order. Back, share and favorite sit
            // at the start; the weighted spacer pushes the rest to the end.
            ifContains(webViewUiState, "back") {
                BackButton(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(22.dp),
                    onClick = onClickListeners.onBackClick
                )
            }

            ifContains(webViewUiState, "share") {
                ShareButton(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(22.dp),
                    onClick = onClickListeners.shareButtonOnClick
                )
            }

            ifContains(webViewUiState, "favorite") {
                FavoriteComponent(
                    modifier = Modifier.size(22.dp),
                    onClick = onClickListeners.favoriteOnClick,
                    isFavorite = webViewUiState.isFavorite
                )
                Spacer(modifier = Modifier.width(4.dp))
                // "%,d" with Locale.JAPAN groups thousands with commas, e.g. 12345 → "12,345".
                // favoriteCount must be an integral type, or the format throws.
                Text(
                    text = String.format(
                        locale = Locale.JAPAN,
                        format = "%,d",
                        webViewUiState.favoriteCount
                    ),
                    style = MaterialTheme.typography.body2,
                    color = localWebViewColors.current.favoriteText,
                )
            }
            // This spacer takes all remaining width, pushing info, loading and close against the
            // right edge.
            Spacer(Modifier.weight(1f))
            ifContains(webViewUiState, "point-ad-info") {
                // Turning off minimum touch-target enforcement keeps the IconButton at 22.dp.
                // Otherwise Material would pad it out to its minimum interactive size and misalign
                // the row.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides false
                ) {
                    IconButton(
                        modifier = Modifier.size(22.dp),
                        onClick = onClickListeners.onInfoClick
                    ) {
                        Icon(
                            modifier = Modifier.size(22.dp),
                            painter = painterResource(id = R.drawable.ic_webview_info),
                            tint = localWebViewColors.current.infoIcon,
                            contentDescription = ""
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
            ifContains(webViewUiState, "engage-loading") {
                engageLoadingComponent(
                    hasLoadingEnded = webViewUiState.hasLoadingEnded,
                    loadingDoneText = webViewUiState.loadingDoneText,
                    themeType,
                    Modifier.size(30.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            ifContains(webViewUiState, "close") {
                IconButton(
                    modifier = Modifier.size(22.dp),
                    onClick = onClickListeners.closeOnClick
                ) {
                    Icon(
                        modifier = Modifier.size(22.dp),
                        painter = painterResource(id = R.drawable.ic_vector_close_icon),
                        tint = localWebViewColors.current.closeIcon,
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

@Composable
fun LoadingProgressView(modifier: Modifier, themeType: ThemeType) {
    // The factory runs once when the view is created. There is no update block, so a later
    // themeType change does not reach an existing view.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            engageLoadingViewFactory(context, themeType)
        }
    )
}

@Composable
fun BackButton(onClick: () -> Unit, modifier: Modifier) {
    // The interaction source is remembered so it survives recomposition. With indication = null,
    // the tap shows no ripple.
    val interation = remember {
        MutableInteractionSource()
    }
    Image(
        modifier = modifier.clickable(
            indication = null,
            interactionSource = interation,
            onClick = onClick
        ),
        painter = painterResource(id = R.drawable.ic_back_arrow),
        contentDescription = null,
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(localWebViewColors.current.closeIcon),
    )
}

@Composable
fun ShareButton(onClick: () -> Unit, modifier: Modifier) {
    val interation = remember {
        MutableInteractionSource()
    }
    Image(
        modifier = modifier.clickable(
            indication = null,
            interactionSource = interation,
            onClick = onClick
        ),
        painter = painterResource(id = R.drawable.ic_share_web),
        contentDescription = null,
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(localWebViewColors.current.shareIcon),
    )
}

@Composable
fun FavoriteComponent(
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The transition keys on isFavorite, so every flip animates alpha and size together. When
    // isFavorite turns true, alpha goes 1f→0f and size 22.dp→40.dp over 600 ms. Turning it false
    // snaps back with no animation.
    val animatedTransition = updateTransition(targetState = isFavorite, label = null)
    val interaction = remember { MutableInteractionSource() }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Animate only when becoming a favorite; otherwise switch instantly
        val animationDuration = if (isFavorite) 600 else 0
        val alpha by animatedTransition.animateFloat(
            transitionSpec = { tween(durationMillis = animationDuration, easing = LinearEasing) }, label = ""
        ) { isFav ->
            if (isFav) {
                0f
            } else {
                1f
            }
        }
        val size by animatedTransition.animateDp(
            transitionSpec = { tween(durationMillis = animationDuration, easing = LinearEasing) }, label = ""
        ) { isFav ->
            if (isFav) {
                40.dp
            } else {
                22.dp
            }
        }
        // This icon is visible only while isFavorite is true, fading out as it grows. When
        // isFavorite is false, its alpha is forced to 0f so it never shows.
        Icon(
            modifier = Modifier
                .align(Alignment.Center)
                .size(size)
                .alpha(if (isFavorite) alpha else 0f),
            painter = painterResource(id = R.drawable.ic_vector_like_on),
            tint = localWebViewColors.current.favoriteIcon,
            contentDescription = "",
        )
        // This is the only clickable icon here, and it keeps a fixed 22.dp height whatever size
        // the other icon is animating to. It is drawn last so it sits on top.
        Icon(
            modifier = Modifier
                .align(Alignment.Center)
                .height(22.dp)
                .clickable(
                    indication = null,
                    interactionSource = interaction,
                    onClick = onClick,
                ),
            painter = painterResource(id = if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite),
            tint = localWebViewColors.current.favoriteIcon,
            contentDescription = "",
        )
    }
}
