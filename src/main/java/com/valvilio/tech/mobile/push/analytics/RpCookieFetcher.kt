package com.valvilio.tech.mobile.push.analytics

import android.content.Context
import java.net.HttpCookie

/**
 * Fetches cookies from the specified URL and stores them into [cookieStore].
 */
abstract class RpCookieFetcher {
    abstract fun fetchCookie(onSuccess: (HttpCookie) -> Unit, onError: ((Exception?) -> Unit)?)

    internal abstract val cookieStore: RpCookieStore

    companion object {
        /**
         * Creation is delegated to RealRpCookieFetcher; callers only ever see the abstract type.
         */
        fun getInstance(context: Context, url: String): RpCookieFetcher {
            return RealRpCookieFetcher.getInstance(context, url)
        }
    }
}
