/*
 * Gives a static entry point to one shared tracker that records ad-view events and error logs
 * stamped with the current Unix time. init must run first: until it sets a tracker, adView and
 * error do nothing and return null. Both recording calls catch every Throwable, so a failure
 * inside the tracker does not reach the caller.
 */
package com.valvilio.android.ads.runa.track

import android.content.Context
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.util.getCurrentUnixTime
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import kotlin.jvm.JvmStatic
import quatevan.api.DefaultTracker

object Track {
    /**
     * Stays null until init receives a non-blank version; a later init with a non-blank version
     * replaces it.
     */
    private var tracker: Tracker? = null

    @JvmStatic
    fun init(context: Context, sdkVersion: String) {
        // A blank version leaves any earlier tracker in place, and initialize then runs on that
        // one if it exists.
        if (sdkVersion.isNotBlank()) {
            tracker = DefaultTracker(context.applicationContext, sdkVersion)
        }
        tracker?.initialize()
    }

    // Failures while tracking are swallowed
    @JvmStatic
    fun adView(sessionId: String, adSpotId: String, eventType: AdEventType): Unit? = try {
        tracker?.trackAdView(getCurrentUnixTime(), sessionId, adSpotId, eventType)
    } catch (e: Throwable) {
        Unit
    }

    @JvmStatic
    fun error(
        adSpotId: String, sessionId: String?, tag: String?, throwable: Throwable?,
        memo: String? = "",
        onSuccess: (() -> Unit)? = null,
        onFailure: ((error: Error?, body: ErrorLog?) -> Unit)? = null
    ): Unit? = try {
        // A null session id, tag or memo is sent as an empty string; the callbacks are passed
        // through as given.
        tracker?.trackError(
            getCurrentUnixTime(), adSpotId, sessionId ?: "", tag ?: "", throwable, memo ?: "",
            onSuccess, onFailure
        )
    } catch (e: Throwable) {
        Unit
    }
}
