/*
 * Success callback that passes only the cookie's value, or null, to the target's listener, and
 * does nothing when no listener is set.
 */
package com.valvilio.tech.mobile.push

import java.net.HttpCookie

class RpCookieSuccessHandler(private val target: PushDeviceTarget) : (HttpCookie?) -> Unit {
    override fun invoke(rpCookies: HttpCookie?) {
        target.rpCookieListener?.onFetchComplete(rpCookies?.value)
    }

}
