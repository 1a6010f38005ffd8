package jp.co.valvilio.slide.feature.search.screen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * A deep link that a search web view caught (SpsWebView.onSpsDeeplink) is opened inside this app,
 * where the deep-link handler takes it.
 */
fun Activity.onSpsDeepLinkUriReceived(uri: Uri) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName))
    } catch (e: ActivityNotFoundException) {
        Timber.tag("SPS-Search").e(e, "No screen handles the deep link $uri")
    }
}
