/*
 * Provides the Compose pieces that embedded web pages use: a spinner that cross-fades into a done
 * badge, a loading image, and two WebView wrappers. EngageLoadingComponent drives one transition
 * from isCompleted, which fades and spins the spinner out and the EngageDoneView badge in.
 * EngageDoneView wraps a CountdownView, styling it once in its factory and then restyling it and
 * setting its text on every recomposition through update. webViewComponent bridges page messages
 * into a callback, while WebViewComponent hands the new view to the caller to configure.
 */
package jp.co.valvilio.slide.webview.components

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.toArgb
import android.util.TypedValue
import android.view.ViewGroup
import java.util.Locale
import jp.co.valvilio.slide.common.ui.view.CountdownView
import kotlin.jvm.internal.Ref

@Composable
internal fun EngageDoneView(title: String, firstColor: Color, secondColor: Color, modifier: Modifier) {
    // Fresh holders each composition, seeded with the colours remembered on first composition
    val secondColorRef = Ref.LongRef()
    // Color.value is a ULong, so toLong only stores its bits in the Long holder and toULong in the
    // factory turns them back into the same colour.
    secondColorRef.element = remember { secondColor }.value.toLong()
    val firstColorRef = Ref.LongRef()
    firstColorRef.element = remember { firstColor }.value.toLong()
    // The factory runs only once, when the view is created. The update block then runs on that
    // creation and on each later recomposition, so the current colours and title always replace
    // whatever the factory set.
    AndroidView(factory = { context ->
        val isJapanese = context.resources.configuration.locales.get(0).language == Locale.JAPANESE.language
        val metrics = context.resources.displayMetrics
        CountdownView(context).apply {
            setAnimationReversed(true)
            setCircleSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, metrics))
            setCheckedArcEnding(1)
            setColorOuter(context.resources.getColor(R.color.progress_background, null))
            setCheckedColor(Color(secondColorRef.element.toULong()).toArgb())
            setCheckedIcon(R.drawable.ic_tick)
            setCheckedIconPosition(0)
            setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, metrics))
            // Japanese text gets font_label_small, and every other language gets the smaller
            // font_label_extra_small.
            setTextSize(if (isJapanese) R.dimen.font_label_small else R.dimen.font_label_extra_small)
            setTextStyle(1)
            // The text colour also serves as the FINISHED status colour.
            textView.setTextColor(Color(firstColorRef.element.toULong()).toArgb())
            setStatusDone(CountdownView.Status.FINISHED, Color(firstColorRef.element.toULong()).toArgb())
        }
    }, modifier = modifier, update = { view: CountdownView ->
        view.setCheckedColor(secondColor.toArgb())
        view.textView.setTextColor(firstColor.toArgb())
        view.setStatusDone(CountdownView.Status.FINISHED, firstColor.toArgb())
        view.setText(title)
        secondColorRef.element = secondColor.value.toLong()
        firstColorRef.element = firstColor.value.toLong()
    })
}

@Composable
internal fun EngageLoadingComponent(isCompleted: Boolean, text: String, themeType: ThemeType, modifier: Modifier) {
    // All three completion animations below run on this single transition, so they start together
    // whenever isCompleted flips.
    val completeTransitionState = updateTransition(targetState = isCompleted, label = null)

    // The spinner fades out over 400 ms while the badge fades in over 500 ms, so for the first 400
    // ms both are partly visible.
    val loadingAlpha by completeTransitionState.animateFloat(
        transitionSpec = { tween(durationMillis = 400, easing = LinearEasing) },
        label = ""
    ) { isComplete ->
        if (isComplete) 0f else 1f
    }
    val doneAlpha by completeTransitionState.animateFloat(
        transitionSpec = { tween(durationMillis = 500, easing = LinearEasing) },
        label = ""
    ) { isComplete ->
        if (isComplete) 1f else 0f
    }

    // This turns the spinner a full 360 degrees every 800 ms, and the loop never stops while the
    // component stays in the composition.
    val infiniteTransition = rememberInfiniteTransition()
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(800, easing = LinearEasing))
    )

    // On completion the badge spins once, 0 to 360 degrees, over 500 ms and slows at the end. If
    // isCompleted turns false again it spins back toward 0.
    val doneRotation by completeTransitionState.animateFloat(
        transitionSpec = { tween(durationMillis = 500, easing = FastOutSlowInEasing) },
        label = ""
    ) { isComplete ->
        if (isComplete) 360f else 0f
    }

    Box(
        modifier = modifier
    ) {
        // The spinner stays while the completion transition is still running
        if (!isCompleted || completeTransitionState.isRunning)
            EngageLoadingView(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp)
                    .rotate(rotation)
                    .alpha(loadingAlpha)
            )
        // The badge is only composed while isCompleted is true, so a switch back to false removes
        // it at once with no fade-out. Both its colours come from the current localWebViewColors.
        if (isCompleted) EngageDoneView(
            title = text,
            firstColor = localWebViewColors.current.doneText,
            secondColor = localWebViewColors.current.doneIcon,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .rotate(doneRotation)
                .alpha(doneAlpha)
        )
    }
}

@Composable
internal fun EngageLoadingView(modifier: Modifier) {
    // ContentScale.Inside draws the image at its own size and only shrinks it when the bounds are
    // smaller.
    Image(
        painter = painterResource(id = R.drawable.ic_vector_loading_static),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Inside,
    )
}

/**
 * The static loading image, public for screens outside the web view (they rotate it themselves).
 */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    EngageLoadingView(modifier)
}

/**
 * A web view that loads url and hands every string the page posts through
 * `Android.postMessage(...)` to onMessage.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun webViewComponent(modifier: Modifier, url: String, onMessage: (String) -> Unit) {
    // The update block reloads only when the requested url differs from the view's current url, so
    // a recomposition with the same url does not reload the page.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Scripts and DOM storage are switched on so the page can run its code and call
                // the bridge below.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The page can reach this object as `Android`, but only methods marked
                // @JavascriptInterface are callable. Android runs these calls on a background
                // thread, not the main thread, so onMessage receives messages off the UI thread.
                addJavascriptInterface(object {
                    @JavascriptInterface
                    fun postMessage(message: String) = onMessage(message)
                }, "Android")
            }
        },
        modifier = modifier,
        update = { if (it.url != url) it.loadUrl(url) }
    )
}

@Composable
internal fun WebViewComponent(modifier: Modifier, url: String, onWebViewCreated: (WebView) -> Unit) {
    // Unlike webViewComponent, the update block calls loadUrl on every recomposition, even when
    // the url has not changed.
    AndroidView(
        factory = { context ->
            // -1 is MATCH_PARENT; onWebViewCreated configures the view before it is shown.
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                onWebViewCreated(this)
            }
        },
        modifier = modifier,
        update = { it.loadUrl(url) }
    )
}
