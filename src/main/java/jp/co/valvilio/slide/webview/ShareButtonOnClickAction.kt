/*
 * Builds a plain-text share intent from the WebView's page title and the activity's share URL,
 * opens a chooser for it, and then logs an analytics event with the category SHARED.
 */
package jp.co.valvilio.slide.webview

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valvilio.slide.R

internal class ShareButtonOnClickAction(private val activity: WebViewActivity3) : () -> Unit {
	override fun invoke() {
		val sharingIntent = Intent()
		val title = activity.resources.getString(R.string.webview_default_title)

		sharingIntent.action = Intent.ACTION_SEND
		val tmp = activity.webView?.title
		// If there is no WebView or its title is empty, the default title string is used instead;
		// both branches fill share_body with the title first and the URL second.
		if (tmp == null || tmp.isEmpty()) {
			sharingIntent.putExtra(
				Intent.EXTRA_TEXT, String.format(
					activity.getString(R.string.share_body),
					title,
					activity.shareUrl
				)
			)
		} else {
			sharingIntent.putExtra(
				Intent.EXTRA_TEXT,
				activity
					.getString(R.string.share_body, tmp, activity.shareUrl)
			)
		}
		sharingIntent.type = "text/plain"
		activity.startActivity(
			Intent.createChooser(
				sharingIntent,
				activity.getString(R.string.share_prompt)
			)
		)
		// The event is logged as soon as startActivity returns, so it records that the chooser was
		// opened, not which target was picked.
		val itemAutoViewBundle = Bundle()
		itemAutoViewBundle.putString(FirebaseAnalytics.Param.ITEM_ID, activity.itemPrefix + "_" + activity.shareUrl)
		itemAutoViewBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SHARED")
		itemAutoViewBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SHARED_" + activity.shareUrl)
		activity.logEvent(bundle = itemAutoViewBundle, name = "WEB_VIEW_FAV")
	}
}
