package jp.co.valvilio.slide.core.ui.webview

/**
 * A link pattern that SpsWebView opens outside the WebView when a tap navigates to a URL matching it.
 */
data class DynamicLink(
    val type: DynamicLinkMatchType,
    val value: String,
) {
    enum class DynamicLinkMatchType { UNKNOWN, MATCH, START_WITH, ENDS_WITH }
}
