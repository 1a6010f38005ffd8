package com.valvilio.tech.mobile.analytics

/**
 * Delivery of serialized event payloads to the RAT backend.
 */
interface EventDelivery {
    fun send(callType: String?)

    fun cancelScheduledDelivery()

    fun scheduleSingleDelivery(strategy: SchedulingStrategy)

    fun startScheduling(strategy: SchedulingStrategy) = scheduleSingleDelivery(strategy)

    fun stopScheduling() = cancelScheduledDelivery()
}
