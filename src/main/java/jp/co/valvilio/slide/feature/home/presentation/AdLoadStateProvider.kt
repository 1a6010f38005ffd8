/*
 * Lambda object that reads the web view's current ad load state each time it is invoked.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

internal class AdLoadStateProvider(private val webView: RunaWebView) : () -> Any? {
    override fun invoke(): Any? {
        return webView.adLoadState
    }
}
