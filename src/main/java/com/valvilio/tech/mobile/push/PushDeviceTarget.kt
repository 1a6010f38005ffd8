/*
 * Holds what is needed to obtain the analytics cookie: a RpCookieFetcher bound to the configured
 * endpoint, a single-thread scheduled executor, a logger and the listener to notify.
 * RpCookieSuccessHandler forwards fetched cookie values to that listener, so the listener has to
 * be set before a fetch completes for the result to reach it.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valvilio.tech.mobile.analytics.RpCookieFetcher
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class PushDeviceTarget(context: Context) {
    val executor: ScheduledExecutorService?
    @VisibleForTesting
    internal val rpCookieFetcher: RpCookieFetcher
    @VisibleForTesting

    internal var rpCookieListener: RpCookieFetchListener? = null
    internal val logger = PushLogger(PushDeviceTarget::class.java.simpleName)

    private companion object {
        const val DEFAULT_VALUE = 0
    }

    interface RpCookieFetchListener {
        fun onFetchComplete(rpCookie: String?)
    }

    init {
        val ratEndpoint = PushUtil.getTrimmedMetaData(context, "com.valvilio.tech.mobile.push.RatEndpoint")
        // A missing or empty endpoint entry falls back to the built-in default URL.
        val rpEndpoint =
            if (ratEndpoint.isNullOrEmpty()) "https://analytics.example/" else ratEndpoint
        rpCookieFetcher = RpCookieFetcher.getInstance(context, rpEndpoint)
        executor = Executors.newSingleThreadScheduledExecutor()
    }

    fun setRpCookieFetchListener(rpCookieFetchListener: RpCookieFetchListener?) {
        rpCookieListener = rpCookieFetchListener
    }
}
