/*
 * Declares storage for one Adjust deeplink Uri and its processed flag, with a check for Adjust
 * query parameters.
 */
package jp.co.valvilio.slide.common.deeplink

import android.net.Uri

interface DeeplinkRepository {
    fun setAdjustDeeplinkUri(deeplink: Uri)
    fun hasUnprocessedAdjustDeeplink(): Boolean
    fun setAdjustDeeplinkProcessStatus(processed: Boolean)
    fun getAdjustDeeplink(): Uri
    fun setAdjustDeeplinkEmpty()
    fun hasAdjustParameter(uri: Uri): Boolean
}
