/*
 * Builds the shake-game screen, where a screen-level composable reads its state from the
 * Hilt-provided view model and passes it to a stateless content composable. The content stacks a
 * title, a subtitle and an icon above a weighted box, and in that box a web view sits under the
 * game image. The web view is built once by its factory, which hands it to onMessage, and its
 * update block loads url into it. The web view starts fully transparent and stays so unless the
 * debug slider raises its alpha.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.game

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiStyle
import jp.co.valvilio.slide.feature.omikuji.screen.dpToSpStyle
import android.webkit.WebView
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun OmikujiGameScreen(model: OmikujiGameViewModel = hiltViewModel()) {
    // Passing setupWebView as a bound reference means each newly created WebView goes to the view
    // model before any page load.
    OmikujiGameContent(
        curGameImageId = model.curGameImageId,
        url = model.url,
        onMessage = model::setupWebView,
        enableSwipe = model.enableSwipe,
        debugScreen = model.debugScreen,
    )
}

@Composable
fun OmikujiGameContent(
    @DrawableRes
    curGameImageId: Int,
    url: String,
    onMessage: (WebView) -> Unit,
    enableSwipe: Boolean,
    debugScreen: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // With swipe disabled, a full-size vertically scrollable column with no children is placed
        // first, so it lies beneath the content column in the box.
        if (!enableSwipe) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
            }
        }

        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Let's フリフリ！",
                style = OmikujiStyle.defaultStyle.title.dpToSpStyle(),
            )
            Text(
                text = "スマホを10回フリフリ＆動画閲覧後\nおみくじ結果を確認♪",
                modifier = Modifier.padding(top = 16.dp),
                style = OmikujiStyle.defaultStyle.subtitle.dpToSpStyle(),
            )
            Icon(
                modifier = Modifier.padding(top = 16.dp),
                painter = painterResource(id = R.drawable.ic_shake_phone),
                contentDescription = null,
                tint = Color.White,
            )
            // Weight 1 gives this box all the height left after the texts, the icon and the 64dp
            // spacer below.
            Box(modifier = Modifier.weight(1.0f)) {
                // Exactly one of the two thenIf conditions is true for a given enableSwipe, and an
                // extra TopCenter alignment follows them in the chain.
                FuriFuriWebView(
                    modifier = Modifier
                        .thenIf(enableSwipe) {
                            align(Alignment.CenterEnd)
                        }
                        .thenIf(!enableSwipe) {
                            align(Alignment.Center)
                        }
                        .align(Alignment.TopCenter),
                    url,
                    onMessage,
                    debugScreen,
                )
                // Declared after the web view, so the image is drawn over it; Fit scales it to 80%
                // of the box width and full height without changing its aspect ratio.
                Image(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(0.8f)
                        .fillMaxHeight(),
                    painter = painterResource(curGameImageId),
                    contentDescription = null,
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Fit
                )
            }
            // Keeps 64dp free at the bottom, because the weighted box above takes all other
            // remaining height.
            Spacer(Modifier.height(64.dp))
        }
    }
}

@Composable
fun FuriFuriWebView(
    modifier: Modifier,
    url: String,
    onMessage: (WebView) -> Unit,
    debugScreen: Boolean
) {
    // Remembered across recompositions, and only the debug slider changes it, so in normal builds
    // the web view has alpha 0.
    var webViewAlpha by remember { mutableStateOf(0f) }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier sits on this column, so the alignment chosen by enableSwipe places
        // it in the box, while the web view takes the full column height with its weight and alpha.
        // The game page talks to the view model through the JavaScript interface that
        // onMessage (OmikujiGameViewModel.setupWebView) installs before the page loads.
        AndroidView(
            factory = { context -> WebView(context).also(onMessage) },
            modifier = Modifier.weight(1.0f).alpha(webViewAlpha),
            update = { it.loadUrl(url) },
        )
        // The slider's default range of 0 to 1 matches the alpha range, so dragging it from 0 to 1
        // fades the web view in.
        if (debugScreen) {
            Slider(
                value = webViewAlpha,
                onValueChange = { webViewAlpha = it },
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}
