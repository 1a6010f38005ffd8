/*
 * Builds an onboarding screen from a themed top bar, a divider and a scrollable area that stacks
 * two fixed images above a WebView. The images and the WebView share one Surface, so they are
 * overlapped. A shared height state pushes the WebView down by the images' computed height. The
 * top bar's action component gets a flag that turns true 500 ms after the bar first composes.
 */
package jp.co.valvilio.slide.webview.onboarding

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.pointGetWebViewTopBarTheme
import jp.co.valvilio.slide.debug.ui.webview.engageLoadingComponent
import kotlinx.coroutines.delay

@Composable
fun OnboardingWebViewScreen(themeType: ThemeType = ThemeType.PANDA, url: String = "", onClick: () -> Unit = {}) {
    // The given theme wraps the whole column, so the top bar and the content are styled together.
    pointGetWebViewTopBarTheme(theme = themeType) {
        Column(verticalArrangement = Arrangement.Top) {
            // The column lays out the bar, the divider and the content from the top down, in call
            // order.
            OnboardingWebViewTopBar(themeType, onClick)
            Divider(color = Color.LightGray)
            OnboardingWebviewContent(url)
        }
    }
}

@Composable
fun OnboardingWebviewContent(url: String) {
    // This starts at 0.dp, so the WebView sits at the top until the images' width is measured and
    // the height is set.
    val imageHeight = remember {
        mutableStateOf(0.dp)
    }
    // The WebView and the image column are both children of this Surface, so they overlap and
    // scroll together; only the top padding separates them.
    Surface(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        AndroidView(
            factory = {
                WebView(it).apply {
                    // With MATCH_PARENT, the WebView fills the space that the padded AndroidView
                    // gives it.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // A plain WebViewClient keeps navigations inside this WebView instead of
                    // handing them to an external browser.
                    webViewClient = WebViewClient()
                }
            },
            modifier = Modifier.padding(top = imageHeight.value),
            update = {
                it.loadUrl(url)
            }
        )

        // maxWidth is only known inside BoxWithConstraints. For example, 360.dp of width gives 360
        // × 1704 / 750 = 817.92.dp of top padding for the WebView.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // The web content starts below the images, whose height follows the 750x1704 image ratio
            imageHeight.value = maxWidth.times(1704f).div(750)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.onboarding_webview_1),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.onboarding_webview_2),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}

@Composable
fun OnboardingWebViewTopBar(themeType: ThemeType = ThemeType.PANDA, onClick: () -> Unit = {}) {
    // This stays false at first and is passed to the loading component as its first argument.
    val enabledState = remember {
        mutableStateOf(false)
    }
    Box {
        // The bar has a fixed height of 38.dp, no elevation, and the theme's background colour.
        // Its title is empty, so only the actions show.
        TopAppBar(
            title = {},
            modifier = Modifier.height(38.dp),
            actions = {
                engageLoadingComponent(enabledState.value, stringResource(id = R.string.done), themeType)
                IconButton(onClick = onClick, content = onboardingWebviewLambda2)

            },
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp
        )
    }

    // The Unit key makes this run only once, when the bar enters composition. After a 500 ms wait
    // it flips the flag, which recomposes the actions.
    LaunchedEffect(Unit) {
        delay(500)
        enabledState.value = true
    }

}
