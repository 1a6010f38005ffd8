package jp.co.valvilio.slide.core.ui.webview

/**
 * The URL schemas that SpsWebView hands to a [DeeplinkDispatcher] instead of loading them: a
 * clicked URL that starts with [schema] goes to the dispatcher that declares it.
 */
enum class SpsWebViewDeeplinkSchema(val schema: String) {
    /** The app's own deep links (the host table of common/deeplink/DeepLinkHandlerActivity). */
    Sps("superpointscreen://"),
}
