package com.valvilio.tech.mobile.analytics

import android.content.Context

/**
 * Factory for analytics trackers.
 */
interface TrackerFactory {
    /**
     * Create RatTracker instance.
     *
     * @param context: context used to create the tracker
     */
    fun createTracker(context: Context): Tracker
}
