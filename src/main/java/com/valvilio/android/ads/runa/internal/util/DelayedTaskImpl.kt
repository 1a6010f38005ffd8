/*
 * Runs a one-shot timeout. schedule starts a background sleep on ThreadDispatcher, and when the
 * sleep ends, complete calls the listener's onTimeout, on the UI thread if schedule was called
 * from it. A generation counter ties each sleep to one scheduling, so a reset or a newer schedule
 * makes an older sleep end with no effect.
 */
package com.valvilio.android.ads.runa.internal.util

import com.valvilio.android.ads.core.util.isUIThread
import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher
import java.util.concurrent.atomic.AtomicInteger

internal open class DelayedTaskImpl : DelayedTask {

    @Volatile private var listener: DelayedTask.Listener? = null
    @Volatile private var state: DelayedTask.State = DelayedTask.State.SUSPEND
    @Volatile private var delayMillis: Long = 5000L
    @Volatile private var notified: Boolean = false
    /**
     * schedule and reset both bump this value, and a sleeping task acts only while it still equals
     * the token it was given.
     */
    private val generation = AtomicInteger()

    override fun schedule(listener: DelayedTask.Listener, delayMillis: Long) {
        // A second schedule while running is ignored, so the first listener and delay stay in
        // effect.
        if (state == DelayedTask.State.RUNNING) return

        this.listener = listener
        this.delayMillis = delayMillis
        state = DelayedTask.State.RUNNING
        notified = false
        val token = generation.incrementAndGet()
        // This is checked on the caller's thread before the work is handed off, and it picks the
        // thread that later notifies the listener.
        val isUIThread = isUIThread()
        ThreadDispatcher.execute {
            // Uses the delay passed to schedule.
            Thread.sleep(delayMillis)
            if (generation.get() != token) return@execute

            // notify the listener still registered, on the UI thread if scheduled from it
            this@DelayedTaskImpl.listener
                ?.also {
                    if (isUIThread) {
                        // The token is checked again because reset may run between posting to the
                        // UI thread and running there.
                        runOnUIThread { if (generation.get() == token) complete(it) }
                    } else {
                        complete(it)
                    }
                } ?: reset()
        }
    }

    fun complete(listener: DelayedTask.Listener) {
        // reset does not clear notified, so isNotified stays true after a timeout until the next
        // schedule.
        notified = true
        listener.onTimeout()
        reset()
    }

    override fun reset() {
        generation.incrementAndGet()
        state = DelayedTask.State.SUSPEND
        delayMillis = 5000L
        listener = null
    }

    override fun isNotified(): Boolean {
        return notified
    }

    override fun isSuspended(): Boolean {
        return state == DelayedTask.State.SUSPEND
    }
}
