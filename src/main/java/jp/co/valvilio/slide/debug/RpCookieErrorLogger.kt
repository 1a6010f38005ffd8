/*
 * Logs a failure to get the Rp cookie; a null exception is printed as "null".
 */
package jp.co.valvilio.slide.debug

import timber.log.Timber

internal object RpCookieErrorLogger : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        Timber.Forest.c("Failed to get Rp Cookie: $e")
    }
}
