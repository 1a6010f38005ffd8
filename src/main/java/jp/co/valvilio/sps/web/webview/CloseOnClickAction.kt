/*
 * Finishes the given ScreenWebViewActivity whenever this function is invoked.
 */
package jp.co.valvilio.sps.web.webview

internal class CloseOnClickAction(
    private val activity: ScreenWebViewActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
