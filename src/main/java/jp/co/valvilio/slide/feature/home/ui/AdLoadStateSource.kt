/*
 * Wraps a RunaWebView as a function that returns the view's current adLoadState each time it is
 * invoked.
 */
package jp.co.valvilio.slide.feature.home.ui

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

private class AdLoadStateSource(
    private val view: RunaWebView,
) : () -> RunaWebView.AdLoadState {
    override fun invoke(): RunaWebView.AdLoadState = view.adLoadState
}
