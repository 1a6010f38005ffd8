package jp.co.valvilio.slide.feature.search.domain.tracking

/**
 * How the current search was initiated
 */
enum class SearchInputMethod(val value: String) {
    /**
     * Output uses value, the lowercase label, rather than the constant name.
     */
    Text("text"),
    Keyword("keyword"),
    Deeplink("deeplink")
}
