package com.valvilio.tech.mobile.analytics

/**
 * As a fun interface, it can be implemented by a lambda returning Boolean.
 */
@Deprecated("The SDK will use lambda function.")
fun interface ShouldTrackEventHandler {

    /**
     * Evaluates if the next Event should be tracked.
     */
    fun shouldTrackEvent(): Boolean
}
