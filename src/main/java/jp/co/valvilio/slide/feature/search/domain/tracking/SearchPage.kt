package jp.co.valvilio.slide.feature.search.domain.tracking

enum class SearchPage(val value: String) {
    WebView("webview"),
    Home("home"),
    SearchResults("search-results");
    /**
     * Empty companion lets extension functions be declared on SearchPage itself.
     */
    companion object
}
