/*
 * Closes the hosting activity by finishing it when invoked.
 */
package jp.co.valvilio.slide.webview

class CloseClickAction(private val activity: WebViewActivity3) {

    operator fun invoke() {
        activity.finish()
    }
}
