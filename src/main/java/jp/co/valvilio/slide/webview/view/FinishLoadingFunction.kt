/*
 * Wraps WebViewActivity3.finishLoading as a no-argument function that calls it on each invoke.
 */
package jp.co.valvilio.slide.webview.view

internal class FinishLoadingFunction(private val receiver: WebViewActivity3) : () -> Unit {
    override fun invoke() {
        receiver.finishLoading()
    }
}
