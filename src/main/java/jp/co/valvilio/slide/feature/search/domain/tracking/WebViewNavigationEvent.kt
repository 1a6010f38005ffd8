package jp.co.valvilio.slide.feature.search.domain.tracking

/**
 * Types of events triggered from the navigation controls of the WebView
 */
enum class WebViewNavigationEvent(val value: String) {
    Clicked("clicked"),
    Shared("shared"),
    Back("back"),
    Forward("forward"),
    /**
     * Hyphenated label differs from the constant name, so output uses value.
     */
    InnerSearch("inner-search")
}
