package com.valvilio.tech.mobile.analytics

import android.content.Context

/**
 * A tracker of the SDK itself, whose backend endpoint can be changed at run time.
 */
abstract class InternalTracker : Tracker {
    abstract fun updateEndpoint(context: Context, url: String)

    open fun trackEvent(event: Event, metaData: MetaData): Boolean = false

    override fun track(event: Event, metaData: MetaData): Boolean = trackEvent(event, metaData)
}
