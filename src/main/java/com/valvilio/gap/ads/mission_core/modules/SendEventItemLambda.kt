/*
 * Sends one tracking event by wrapping it in a one-element Events batch, so single items take the
 * same sendTrackingEvents path as batches.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem

internal class SendEventItemLambda(
    private val coroutineModule: EventCoroutines,
    private val item: EventItem
) {
    suspend fun execute() {
        coroutineModule.coroutineModule.sendTrackingEvents(Events(listOf(item)))
    }
}
