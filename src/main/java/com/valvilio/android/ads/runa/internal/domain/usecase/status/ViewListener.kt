package com.valvilio.android.ads.runa.internal.domain.usecase.status

import android.view.View
import android.webkit.WebView
import com.valvilio.android.ads.core.http.State

/**
 * A [LoadStatusListener] that also shows the ad: it gets the loaded bid ([onBidLoaded]), then
 * hears from the web view when the rendered ad is ready ([onViewReady]).
 */
internal interface ViewListener<T> : LoadStatusListener<T> {

    enum class VideoState { PREPARE, LOADED }

    fun onBidLoaded(bid: T)

    fun onLoadFailure(data: T?, state: State)

    fun onViewReady(view: View, videoState: VideoState)

    /** The rendered ad is on screen. */
    fun onLoadSuccess(view: View)

    /** The user followed a link in the ad ([clickUrl]) shown for [bid]. */
    fun onAdClick(adView: View?, clickUrl: String, bid: T?)

    /** The ad's page asked for [clickUrl]: the ad was clicked. */
    fun onViewReady(view: View, clickUrl: String) = onAdClick(view, clickUrl, null)

    fun onVideoLoaded(view: View, videoState: VideoState) = onViewReady(view, videoState)

    /** The page script reports the markup ad rendered (expand). */
    fun onExpand(webView: WebView) = onLoadSuccess(webView)

    override fun onLoadSuccess2(data: T) = onBidLoaded(data)

    override fun onLoadFailure2(data: T?, state: State) = onLoadFailure(data, state)
}
