/*
 * Runs a script in a WebView by loading it as a javascript: URL.
 */
package com.valvilio.android.ads.core.util

import android.webkit.WebView

internal fun WebView.executeJavaScript(script: String) {
    loadUrl("javascript:$script")
}
