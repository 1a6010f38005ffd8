/*
 * Opens the system share chooser with a plain-text message built from the page title and the
 * activity's link URL.
 */
package jp.co.valvilio.sps.web.webview

import android.content.Intent
import jp.co.valvilio.sps.web.R

internal class ShareButtonOnClickAction(private val activity: ScreenWebViewActivity) : () -> Unit {
    override fun invoke() {
        // Read up front but used only when the WebView title is null or empty.
        val defaultWebPageName = activity.getString(R.string.webview_default_title)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // A null or empty title is swapped for the default page name; any other title goes to the
        // else branch.
        if (activity.webView?.title.isNullOrEmpty()) {
            // The share_body string is filled with the fallback name as its first argument and
            // linkUrl as its second.
            val shareBody = activity.getString(R.string.share_body)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                shareBody.format(
                    defaultWebPageName,
                    activity.linkUrl
                )
            )
        } else {
            // Fills the same share_body template, with the WebView's current title in place of the
            // fallback name.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(
                    R.string.share_body,
                    activity.webView?.title,
                    activity.linkUrl
                )
            )
        }
        // The text/plain MIME type lets receiving apps treat EXTRA_TEXT as a plain message.
        intent.type = "text/plain"
        // Wrapping the intent in a chooser shows the app picker with the share prompt as its
        // title.
        activity.startActivity(
            Intent.createChooser(intent, activity.getString(R.string.share_prompt))
        )
    }
}
