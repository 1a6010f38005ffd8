package com.valvilio.gap.ads.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [uri] with the app that handles it; [onFailure] gets the error's message when none does.
 */
fun openUri(context: Context, uri: Uri, onFailure: (String) -> Unit) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        onFailure(e.message ?: uri.toString())
    }
}

fun openUrl(context: Context, url: String, onFailure: (String) -> Unit) =
    openUri(context, Uri.parse(url), onFailure)

fun Context.openExternalUrl(url: String, onFailure: (String) -> Unit) = openUrl(this, url, onFailure)
