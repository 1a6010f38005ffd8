// Stand-in for com.adjust.sdk.OnDeeplinkResolvedListener (Adjust SDK, not served by Maven Central).
package com.adjust.sdk

fun interface OnDeeplinkResolvedListener {
    fun onDeeplinkResolved(resolvedLink: String)
}
