/*
 * Reports a viewability value on every pass for each registered video callback, rather than once.
 * On one background thread, observe copies the list and calls onValueChanged with shouldValidate's
 * result for each target that is available and running. It then sleeps observationDelay and
 * removes targets that were collected, unavailable or stopped. The loop ends when the list is
 * empty. Any throwable notifies all targets and empties the list.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCase.AdActionCallback
import com.valvilio.android.ads.runa.internal.util.containsReference
import com.valvilio.android.ads.runa.internal.util.removeAllReferences
import com.valvilio.android.ads.runa.internal.util.removeReferenceSafely
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object VideoObserverUseCaseImpl : ObserverUseCase<Boolean>, Runnable {
    /**
     * There is at most one worker thread, and queued runs execute one after another.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        0, 1, 0, TimeUnit.SECONDS,
        LinkedBlockingQueue(), Scheduler.DefaultThreadFactory("VideoViewable")
    )

    @Volatile
    private var observationTargets: MutableList<WeakReference<AdActionCallback<Boolean>>> =
        java.util.Collections.synchronizedList(mutableListOf())

    /**
     * This is the wait in milliseconds between passes.
     */
    private var observationDelay: Long = 500

    /**
     * After the optional reset, videoCallbacks must be non-null, otherwise the !! throws
     * NullPointerException.
     */
    fun refreshObservationTargets(clear: Boolean = true) {
        if (clear) DependencyContainer.VideoExecutorHolder.reset()
        observationTargets = DependencyContainer.VideoExecutorHolder.videoCallbacks!!
    }

    fun currentTargets(): List<WeakReference<AdActionCallback<Boolean>>> = observationTargets

    override fun registerTarget(target: AdActionCallback<Boolean>): Boolean =
        if (!observationTargets.containsReference(target)) {
            try {
                observationTargets.add(WeakReference(target))
                // A run is queued only when none is waiting. If a loop is executing, the queued
                // run starts after it and returns at once if the list is empty by then.
                if ((executor as ThreadPoolExecutor).queue.isEmpty()) executor.execute(this)
                true
            } catch (e: Exception) {
                Track.error("", "", "VideoObserverUseCaseImpl|register", e)
                false
            }
        } else false

    override fun observe() {
        try {
            while (observationTargets.size > 0) {
                val iterateTargets = mutableListOf<WeakReference<AdActionCallback<Boolean>>>()
                synchronized(observationTargets) {
                    observationTargets.forEach {
                        iterateTargets.add(it)
                    }
                }

                val invalid = mutableListOf<WeakReference<AdActionCallback<Boolean>>>()
                iterateTargets.forEachIndexed { _, target ->
                    try {
                        val checker = target.get()
                        // A suspended target is dropped here, because it must be running. Each
                        // pass sends the current value, so subscribers receive false as well as
                        // true.
                        if (checker != null && checker.isAvailable() && checker.isRunning()) {
                            checker.onValueChanged(checker.shouldValidate())
                        } else {
                            invalid.add(target)
                        }
                    } catch (e: NullPointerException) {
                        invalid.add(target)
                    }
                }
                // The sleep happens on every pass, so both the removal of invalid targets and the
                // next check wait observationDelay.
                Thread.sleep(observationDelay)
                observationTargets.removeAllReferences(invalid)
            }
        } catch (e: Throwable) {
            try {
                notifyError(e)
            } catch (ignoredError: Throwable) {
            }
            // The empty list ends the loop and drops every target, and each must register again.
            observationTargets = java.util.Collections.synchronizedList(mutableListOf())
            Track.error("", "", "VideoObserverUseCaseImpl|observe", e)
        }
    }

    private fun notifyError(e: Throwable) {
        synchronized(observationTargets) {
            observationTargets.forEach {
                try {
                    it.get()?.onError(e)
                } catch (ignored: NullPointerException) {
                }
            }
        }
    }

    /**
     * Non-positive values are ignored.
     */
    override fun setObservationDelay(delay: Long) {
        if (delay > 0) {
            this.observationDelay = delay
        }
    }

    override fun unregisterTarget(target: AdActionCallback<Boolean>) {
        try {
            observationTargets.removeReferenceSafely(target)
        } catch (e: Exception) {
            Track.error("", "", "VideoObserverUseCaseImpl|unregister", e)
        }
    }

    override fun isActive(): Boolean {
        return (executor as ThreadPoolExecutor).activeCount > 0
    }

    /**
     * Each call runs one loop, which lasts until the list is empty.
     */
    override fun run() {
        observe()
    }
}
