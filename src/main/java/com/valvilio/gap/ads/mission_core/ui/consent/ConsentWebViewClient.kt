/*
 * Keeps the consent dialog's web view from following links. Each link is logged as an event and
 * opened in the mini browser instead.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

internal class ConsentWebViewClient(private val consentDialog: UserConsentDialog) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        // A missing request returns false, so the web view handles the load itself.
        val url = request?.url?.toString() ?: return false
        // Any URL containing "privacy" counts as the privacy policy; every other link counts as
        // terms.
        val event = if (url.contains("privacy")) "readConsentPrivacyPolicy" else "readConsentTnS"

        SdkModuleApi.sendEvent(EventItem.createItem(event))

        // requireContext throws if the dialog is no longer attached to a context.
        val context = consentDialog.requireContext()
        UIHelper.openMiniBrowser(context, url)

        // Returning true stops the web view from navigating away from the consent HTML.
        return true
    }
}
