/*
 * Says whether a search result screen shows the results list or a web view.
 */
package jp.co.valvilio.slide.feature.search.navigation

enum class ResultMode {
    Results,
    WebView
}
