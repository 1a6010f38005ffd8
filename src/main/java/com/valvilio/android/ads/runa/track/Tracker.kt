package com.valvilio.android.ads.runa.track

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

/**
 * What [Track] hands its ad view events and errors to.
 */
interface Tracker {
    fun initialize()

    fun trackAdView(timestamp: Long, sessionId: String, adSpotId: String, type: AdEventType)

    fun trackError(
        timestamp: Long,
        adSpotId: String,
        sessionId: String,
        tag: String,
        throwable: Throwable?,
        memo: String,
        onSuccess: (() -> Unit)?,
        onFailure: ((Error, ErrorLog?) -> Unit)?
    )
}
