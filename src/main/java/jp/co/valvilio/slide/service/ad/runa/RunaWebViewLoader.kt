package jp.co.valvilio.slide.service.ad.runa

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the request held back by [RunaWebView], once, if one is pending
 */
class RunaWebViewLoader(private val webView: RunaWebView, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        // compareAndSet clears the flag atomically, so repeated or concurrent calls load a held
        // request at most once.
        if (!webView.hasPendingRequest.compareAndSet(true, false)) {
            return
        }
        webView.pendingRequest?.let { request ->
            scope.launch {
                webView.loadUrl(request.url.toString(), request.requestHeaders)
            }
        }
    }
}
