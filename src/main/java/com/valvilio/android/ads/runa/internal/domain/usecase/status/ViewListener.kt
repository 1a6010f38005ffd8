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

    /** The ad's page has loaded (clickUrl is its url): a markup ad is ready to show. */
    fun onViewReady(view: View, clickUrl: String) = onViewReady(view, VideoState.LOADED)

    fun onVideoLoaded(view: View, videoState: VideoState) = onViewReady(view, videoState)

    fun onExpand(webView: WebView) {}

    override fun onLoadSuccess2(data: T) = onBidLoaded(data)

    override fun onLoadFailure2(data: T?, state: State) = onLoadFailure(data, state)
}
