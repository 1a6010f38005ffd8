/*
 * Waits until the observed web view has a nonzero measured size, then detaches itself and starts
 * the dynamic background.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.view.ViewTreeObserver

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

internal class RunaWebViewLayoutListener(
    private val webView: RunaWebView,
    private val activity: LockScreenKotlinActivity,
    private val targetWebView: RunaWebView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val viewTreeObserver = webView.viewTreeObserver
        if (webView.measuredWidth > 0 && webView.measuredHeight > 0) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The background is started with targetWebView, which need not be the view whose
            // measurement triggered this call.
            LockScreenKotlinActivity.startDynamicBackground(activity, targetWebView)
        }
    }
}
