package com.valvilio.tech.mobile.push.analytics

import android.content.Context
import java.net.HttpCookie

/**
 * Fetches cookies from the specified URL and stores them into [getCookieStore].
 */
abstract class RpCookieFetcher {
    abstract fun getRpCookie(callback: (HttpCookie?) -> Unit, errorCallback: ((Exception) -> Unit)?)

    internal abstract fun getCookieStore(): RpCookieStore

    companion object {
        /**
         * Creation is delegated to RealRpCookieFetcher; callers only ever see the abstract type.
         */
        fun getInstance(context: Context, url: String): RpCookieFetcher {
            return RealRpCookieFetcher.getInstance(context, url)
        }
    }
}
