/*
 * Runs the target's cookie fetch, sending results to success and error handlers for that target.
 */
package com.valvilio.tech.mobile.push

internal class FetchRpCookieTask(private val target: PushDeviceTarget) : Runnable {
    override fun run() {
        target.rpCookieFetcher.fetchCookies(
            RpCookieSuccessHandler(target),
            RpCookieErrorHandler(target)
        )
    }
}
