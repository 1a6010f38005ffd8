package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.EventTrackingSender
import kotlinx.coroutines.CoroutineScope

/**
 * Groups the tracking sender with a scope; the send lambdas use only the sender.
 */
class EventCoroutines(
    val coroutineModule: EventTrackingSender,
    val coroutineScope: CoroutineScope
)
