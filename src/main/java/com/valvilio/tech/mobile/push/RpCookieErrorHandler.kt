/*
 * Error callback for a cookie fetch that logs the error, which may be null, through the target's
 * logger.
 */
package com.valvilio.tech.mobile.push

class RpCookieErrorHandler(private val target: PushDeviceTarget) : (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        target.logger.logError(error, "Failed to fetch rpCookie from analytics")
    }
}
