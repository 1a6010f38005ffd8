/*
 * Declares a string-keyed store of RunaWebView instances, readable as a map and filled through
 * putWebCard.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

interface SearchWebViewCache {
    val webCardCache: Map<String, RunaWebView>
    fun putWebCard(key: String, webView: RunaWebView)
}
