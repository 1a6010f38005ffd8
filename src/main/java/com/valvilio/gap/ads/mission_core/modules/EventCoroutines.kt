package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.EventTrackingSender
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Groups the tracking sender with a scope; the send lambdas use only the sender.
 */
internal class EventCoroutines(
    val coroutineModule: EventTrackingSender,
    val coroutineScope: CoroutineScope
) {
    /** Sends one tracking event on the scope. */
    fun sendEvent(item: EventItem) {
        coroutineScope.launch { SendEventItemLambda(this@EventCoroutines, item).execute() }
    }

    /** Sends a batch of tracking events on the scope. */
    fun sendEvents(events: Events) {
        coroutineScope.launch { SendEventsLambda(this@EventCoroutines, events).execute() }
    }
}

/** The tracking module the SDK sends its events through. */
internal typealias EventTrackingModule = EventCoroutines
