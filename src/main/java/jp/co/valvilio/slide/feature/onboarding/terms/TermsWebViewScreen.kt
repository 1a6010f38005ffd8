/*
 * Shows a terms page in a WebView supplied by the caller, with an agreement button strip beneath
 * it. The WebView takes the height left over, and it is loaded with url and headers. The strip
 * appears when showAgreeButton is false or url is the bundled asset page. Its label follows
 * agreed, and a click is passed on to onAgreeTermsClicked.
 */
package jp.co.valvilio.slide.feature.onboarding.terms

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginButtonComponent
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenItem
import jp.co.valvilio.slide.feature.setting.theme.ui.loginScreenTypography

@Composable
fun TermsWebViewScreen(
    url: String,
    headers: Map<String, String>,
    onAgreeTermsClicked: () -> Unit,
    webView: WebView?,
    agreed: Boolean,
    showAgreeButton: Boolean
) {
    MaterialTheme(
        typography = loginScreenTypography,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When webView is null, no page is drawn and only the button strip, if shown, appears.
            webView?.let {
                // The factory returns the caller's own WebView rather than creating one, so that
                // instance and its state go into the tree. The update block runs after the factory
                // and on later updates, calling loadUrl with the headers each time.
                AndroidView(
                    modifier = Modifier
                        .weight(1f),
                    factory = { _ -> it },
                    update = { _ ->
                        it.loadUrl(url, headers)
                    }
                )
            }

            // The bundled terms page always shows the agree button
            if (!showAgreeButton || url == "file:///android_asset/html/tos_2024.html") {
                // The fixed 120dp height is what leaves the WebView's weight(1f) the rest of the
                // column.
                Box(
                    modifier = Modifier
                        .height(120.dp)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The button is built with enabled and expanded both false, and showError
                    // mirrors agreed. When agreed is true, the label uses
                    // accept_tos_statement_accept; otherwise it uses
                    // accept_tos_statement_disabled.
                    LoginButtonComponent(
                        enabled = false,
                        showError = agreed,
                        expanded = false,
                        item = LoginScreenItem.AGREE_TERM,
                        label = if(agreed) {
                            stringResource(id = R.string.accept_tos_statement_accept)
                        } else {
                            stringResource(id = R.string.accept_tos_statement_disabled)
                        },
                    ) {
                        onAgreeTermsClicked()
                    }
                }
            }
        }
    }
}
