/*
 * Factory function for the event tracking sender: each invoke builds a new
 * EventTrackingServiceImpl and pairs it with ApiCallUseCase.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.EventTrackingSender
import com.valvilio.gap.ads.mission_core.service.impl.EventTrackingServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase

class EventTrackingModuleProvider : () -> EventTrackingSender {
    override fun invoke(): EventTrackingSender {
        val service = EventTrackingServiceImpl()
        ModuleRegistry.useCaseFactory()
        // Only the service is new on each call, while ApiCallUseCase is one shared object.
        return EventTrackingSender(
            service = service,
            apiCallUseCase = ApiCallUseCase
        )
    }
}
