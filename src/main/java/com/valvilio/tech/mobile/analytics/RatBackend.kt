package com.valvilio.tech.mobile.analytics

import android.content.Context
import java.util.concurrent.ExecutorService

/**
 * Base of the backend that delivers events to RAT.
 */
internal abstract class RatBackend : EventDelivery {
    /**
     * Sets value for scheduling strategy
     *
     * @param schedulingStrategy a possible value for current strategy
     */
    // Set through the schedulingStrategy property below.

    /**
     * Gets current scheduling strategy
     *
     * @return current of backend strategy
     */
    abstract var schedulingStrategy: SchedulingStrategy

    /**
     * This always builds a RealRatBackend. A null schedulingStrategy is passed through unchanged,
     * so the backend must supply its own default.
     */
    companion object {
        /**
         * Builds an instance of RatBackend.
         *
         * @param eventPayloadQueue Queue to use for events.
         * @param executor A thread in backend where events are handled.
         * @param client HTTP client to talk to RAT backend.
         * @param schedulingStrategy given strategy.
         * @param context Current Android context.
         * @return A wrapper of backend
         */
        fun create(
            eventPayloadQueue: ClosableQueue<String>,
            executor: ExecutorService,
            client: RatHttpClient,
            schedulingStrategy: SchedulingStrategy?,
            context: Context
        ): RatBackend = RealRatBackend(eventPayloadQueue, executor, client, schedulingStrategy, context)
    }
}
