package jp.co.valvilio.slide.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseDynamicLinkInfo

// The call forms the screens use for the Context/Activity extensions in SlideFunctions.kt.

/** Opens [url] in the browser ([Context.openUrl] called with the context as an argument). */
fun openUrl(context: Context, url: String?) = context.openUrl(url)

/** Opens [url] in the browser; a toast tells when no browser can take it. */
fun openBrowser(context: Context, url: String?) = context.openUrl(url)

/** The network error popup; its OK button finishes the activity (see [showNetworkErrorDialog]). */
fun Activity.showNetworkErrorDialogAndFinish() = showNetworkErrorDialog()

/** True when this URL matches one of the remote-config dynamic links. */
fun String.isDynamicLink(dynamicLinks: List<FirebaseDynamicLinkInfo>): Boolean = dynamicLinks.matchesDynamicLink(this)

/** The name the search result web view uses for [isDynamicLink]. */
fun String.isDynamicLinkUrl(dynamicLinks: List<FirebaseDynamicLinkInfo>): Boolean = isDynamicLink(dynamicLinks)

/**
 * Opens a dynamic link out of a web view: as a VIEW intent that this app handles (its deep-link
 * router), or in the browser when no screen of the app takes it.
 */
fun Activity.handleDynamicLink(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
    if (packageManager.resolveActivity(intent, 0) != null) startActivity(intent) else openUrl(url)
}

/** [handleDynamicLink] in the call form of the search result web view. */
fun openInActivity(activity: Activity, url: String) = activity.handleDynamicLink(url)
