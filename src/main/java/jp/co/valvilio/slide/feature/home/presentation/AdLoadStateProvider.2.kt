/*
 * Reads the web view's current ad load state each time it is invoked, with no caching.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

private class AdLoadStateProvider(private val webView: RunaWebView) :
    Function0<RunaWebView.AdLoadState> {
    override fun invoke(): RunaWebView.AdLoadState = webView.adLoadState
}
