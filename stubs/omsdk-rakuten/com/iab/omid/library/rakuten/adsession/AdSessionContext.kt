// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public
// artifact). It keeps the session state its callers drive (activate, start, loaded, impression,
// finish) and measures nothing.
package com.iab.omid.library.rakuten.adsession

import android.webkit.WebView

class AdSessionContext private constructor(
    val partner: Partner,
    val webView: WebView?,
    val omidJsScript: String?,
    val verificationScriptResources: List<VerificationScriptResource>,
) {
    companion object {
        @JvmStatic
        fun createHtmlAdSessionContext(partner: Partner, webView: WebView, contentUrl: String?, customReferenceData: String?) =
            AdSessionContext(partner, webView, null, emptyList())

        @JvmStatic
        fun createNativeAdSessionContext(
            partner: Partner, omidJsScriptContent: String, verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?, customReferenceData: String?,
        ) = AdSessionContext(partner, null, omidJsScriptContent, verificationScriptResources.toList())
    }
}
