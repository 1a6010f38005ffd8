/*
 * When the cookie fetch reports back, possibly with a null value, runs a PushRegistrationTask for
 * the client and cookie in the background and logs the outcome.
 */
package com.valvilio.tech.mobile.push

import unnamed.PushRegistrationTask

internal class FetchRpCookiesListener(private val client: RealPushClient) :
    PushDeviceTarget.RpCookieFetchListener {

    override fun onFetchComplete(rpCookie: String?) {
        PushUtil.runInBackground(
            PushRegistrationTask(client, rpCookie, 0),
            { client.logger.logDebug("Successfully checked device registration") },
            { exception -> client.logger.logError(exception, "Error while checking registration") }
        )
    }
}
