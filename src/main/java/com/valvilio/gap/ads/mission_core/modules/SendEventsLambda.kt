/*
 * Passes a whole Events batch unchanged to the EventTrackingSender that EventCoroutines holds,
 * suspending until it returns.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.request.tracking.Events

internal class SendEventsLambda(
    private val coroutineModule: EventCoroutines,
    private val events: Events
) {
    suspend fun execute() {
        coroutineModule.coroutineModule.sendTrackingEvents(events)
    }
}
