package com.valvilio.gap.ads.mission_core.helpers

// No-op idling resource; always reports idle.
internal object EspressoIdlingResource {

    /**
     * Nothing is counted, so isIdleNow never changes.
     */
    fun increment() {
    }

    fun decrement() {
    }

    fun isIdleNow(): Boolean = true
}
