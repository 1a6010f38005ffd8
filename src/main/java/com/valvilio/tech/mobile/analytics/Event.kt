package com.valvilio.tech.mobile.analytics

/**
 * An analytics event: its name (action), its parameters and the time it was created. [track] hands it
 * to the initialized [AnalyticsManager].
 */
class Event(action: String, parameters: Map<String, Any?>?) {
    val name: String = action
    val parameters: Map<String, Any?> = parameters ?: emptyMap()
    val time: Long = System.currentTimeMillis()

    fun track() {
        AnalyticsManager.instance()?.trackEvent(this)
    }
}
