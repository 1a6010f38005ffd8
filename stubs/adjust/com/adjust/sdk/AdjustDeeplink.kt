// Stand-in for com.adjust.sdk.AdjustDeeplink (Adjust SDK, not served by Maven Central).
package com.adjust.sdk

import android.net.Uri

class AdjustDeeplink(val deeplink: Uri) {
    fun getUrl(): Uri = deeplink
}
