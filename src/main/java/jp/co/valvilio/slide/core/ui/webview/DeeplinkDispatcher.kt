package jp.co.valvilio.slide.core.ui.webview

/**
 * An interface to be implemented on objects carrying specific schemas that are to be used with the
 * SPS WebView.
 */
interface DeeplinkDispatcher {
    /** Returns the schema that this object cares about. */
    val deeplinkSchema: SpsWebViewDeeplinkSchema

    /** Implementation of what to do when this deeplink is triggered / dispatched. */
    fun dispatch(uri: String)
}
