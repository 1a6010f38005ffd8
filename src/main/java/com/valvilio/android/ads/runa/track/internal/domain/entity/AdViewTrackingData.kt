/*
 * Holds one ad event record with its creation time, session, ad spot and event type; only code in
 * the same module can construct it.
 */
package com.valvilio.android.ads.runa.track.internal.domain.entity

import com.valvilio.android.ads.runa.track.AdEventType

data class AdViewTrackingData internal constructor(
    val createdTime: Long,
    val sessionId: String,
    val adSpotId: String,
    val type: AdEventType
)
