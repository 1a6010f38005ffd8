// Stand-in for com.adjust.sdk.OnDeferredDeeplinkResponseListener (Adjust SDK, not served by Maven Central).
package com.adjust.sdk

fun interface OnDeferredDeeplinkResponseListener {
    fun launchReceivedDeeplink(deeplink: android.net.Uri?): Boolean
}
