/*
 * Prepares a WebView for the reward script: it stores the app-code cookie for the domain, then
 * enables JavaScript and exposes a RewardJsInterface to page scripts as "RewardSDK".
 */
package com.valvilio.gap.ads.mission_ext

import android.annotation.SuppressLint
import android.webkit.WebView
import com.valvilio.gap.ads.mission_ext.internal.RewardJsInternal
import com.valvilio.gap.ads.mission_ext.js.RewardJsInterface

object RewardJS {
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(appCode: String, domain: String, webView: WebView) {
        RewardJsInternal.setCookie(appCode, domain)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(RewardJsInterface(webView), "RewardSDK")
    }
}
