package com.valvilio.android.ads.runa

import android.view.View

/**
 * Receives the state of an ad view. Every callback does nothing by default.
 */
interface AdStateListener {
    fun onLoadSuccess(view: View?) {}
    fun onLoadFailure(view: View?, errorState: ErrorState) {}
    fun onClick(view: View?, state: ErrorState?) {}
    fun onAdClosed() {}
    fun onWebViewCrashed(view: AdView?) {}
    fun onLeftApplication() {}
}
