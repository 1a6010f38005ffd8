package com.valvilio.android.ads.runa.internal.util

/**
 * Runs a listener once after a delay, unless reset first; used as the web view's load time-out.
 */
internal interface DelayedTask {
    fun schedule(listener: Listener, delayMillis: Long)
    fun reset()
    fun isNotified(): Boolean
    fun isSuspended(): Boolean

    interface Listener {
        fun onTimeout()
    }

    enum class State { SUSPEND, RUNNING }
}
