/*
 * Watches registered ad callbacks on one background thread and calls onValueChanged(true) once for
 * each target that passes shouldValidate twice, one observation delay apart. registerTarget adds a
 * weak reference and starts run, which repeats observe while targets remain. loopScheduled keeps
 * at most one loop queued or running. observe drops targets whose referent was collected or that
 * are unavailable while not suspended, and removes each target once it fires. Any throwable ends
 * the loop, reports onError to every listed target and empties the list.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCase.AdActionCallback
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCase.AdActionCallback.ObservableState
import com.valvilio.android.ads.runa.internal.util.containsReference
import com.valvilio.android.ads.runa.internal.util.removeAllReferences
import com.valvilio.android.ads.runa.internal.util.removeReferenceSafely
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal object ObserverUseCaseImpl : ObserverUseCase<Boolean>, Runnable {
    /**
     * Core size 0 with an unbounded queue gives at most one worker thread, created on demand and
     * ended when idle, so loops never overlap.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        0, 1, 0, TimeUnit.SECONDS,
        LinkedBlockingQueue(), Scheduler.DefaultThreadFactory("Viewable")
    )

    /**
     * This is volatile because refresh and the error path replace the list object while the worker
     * reads it.
     */
    @Volatile
    private var observationTargets: MutableList<WeakReference<AdActionCallback<Boolean>>> =
        java.util.Collections.synchronizedList(mutableListOf())

    private val loopScheduled = AtomicBoolean(false)

    private var observationDelay: Long = 1000

    private var idleDelay = 300L

    @Synchronized
    fun refreshObservationTargets(clear: Boolean = true) {
        if (clear) DependencyContainer.AdActionCallbacksHolder.reset()
        observationTargets = DependencyContainer.AdActionCallbacksHolder.get()
    }

    fun currentTargets(): List<WeakReference<AdActionCallback<Boolean>>> = observationTargets

    @Synchronized
    override fun registerTarget(target: AdActionCallback<Boolean>): Boolean {
        // The method is synchronized so the check and the add act as one step against other
        // registrations. A target that is already listed yields false.
        return if (!observationTargets.containsReference(target)) {
            try {
                observationTargets.add(WeakReference(target))
                observationTargets.size
                // The loop starts only when none is scheduled. A loop that is already running sees
                // the new entry on its next pass.
                if (loopScheduled.compareAndSet(false, true)) executor.execute(this)
                true
            } catch (e: Exception) {
                Track.error("", "", "ObserverUseCaseImpl|register", e)
                false
            }
        } else false
    }

    override fun observe() {
        try {
            while (observationTargets.size > 0) {
                val iterateTargets = mutableListOf<WeakReference<AdActionCallback<Boolean>>>()
                // A synchronized list locks only single calls, so iteration holds the list lock.
                // The copy lets callbacks run without that lock.
                synchronized(observationTargets) {
                    observationTargets.forEach {
                        iterateTargets.add(it)
                    }
                }
                val validatedForEvent = mutableListOf<WeakReference<AdActionCallback<Boolean>>>()
                val invalid = mutableListOf<WeakReference<AdActionCallback<Boolean>>>()

                iterateTargets.forEach {
                    try {
                        val checker = it.get()
                        if (checker == null) {
                            invalid.add(it)
                            return@forEach
                        }
                        // An unavailable target is marked invalid and skips the second pass
                        val shouldValidate = if (checker.isAvailable() || checker.currentState() == ObservableState.SUSPEND) {
                            checker.shouldValidate()
                        } else {
                            invalid.add(it)
                            false
                        }
                        if (shouldValidate) {
                            validatedForEvent.add(it)
                        }
                    } catch (e: NullPointerException) {
                        invalid.add(it)
                    }
                }

                // Targets that are available but failed shouldValidate stay listed and are checked
                // again after the idle wait.
                if (validatedForEvent.size == 0) {
                    if (invalid.size > 0) {
                        observationTargets.removeAllReferences(invalid)
                    }
                    if (idleDelay > 0) {
                        Thread.sleep(idleDelay)
                    }
                    continue
                }

                // This is the confirmation step. With the default 1000, a view visible at 0 ms but
                // hidden by about 1000 ms does not fire and stays listed.
                if (observationDelay > 0) {
                    Thread.sleep(observationDelay)
                }
                val verified = mutableListOf<WeakReference<AdActionCallback<Boolean>>>()

                validatedForEvent.forEach {
                    try {
                        val checker = it.get()
                        if (checker == null || !checker.isAvailable() && checker.currentState() != ObservableState.SUSPEND) {
                            invalid.add(it)
                            return@forEach
                        }
                        if (checker.shouldValidate()) {
                            verified.add(it)
                        }
                    } catch (e: NullPointerException) {
                        invalid.add(it)
                    }
                }
                // A confirmed target fires once and is then removed, so it fires again only after
                // it registers again.
                if (verified.size > 0) {
                    verified.forEach {
                        it.get()?.onValueChanged(true)
                        invalid.add(it)
                    }
                }
                observationTargets.removeAllReferences(invalid)
            }
        } catch (e: Throwable) {
            try {
                notifyError(e)
            } catch (ignoredError: Throwable) {
            }
            // The lock on this matches the synchronized register and refresh methods. The empty
            // list ends the loop because run then sees size 0.
            synchronized(this) {
                observationTargets = java.util.Collections.synchronizedList(mutableListOf())
            }
            Track.error("", "", "ObserverUseCaseImpl|observe", e)
        }
    }

    fun notifyError(e: Throwable) {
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
     * Non-positive values are ignored and the previous delay is kept.
     */
    override fun setObservationDelay(delay: Long) {
        if (delay > 0) {
            this.observationDelay = delay
        }
    }

    override fun unregisterTarget(target: AdActionCallback<Boolean>) {
        try {
            observationTargets.removeReferenceSafely(target)
            observationTargets.size
        } catch (e: Exception) {
            Track.error("", "", "ObserverUseCaseImpl|unregister", e)
        }
    }

    /**
     * This stays true until the executor is shut down, even when no loop runs. isActive reports
     * whether a worker is executing.
     */
    fun isRunning(): Boolean {
        return !executor.isShutdown
    }

    override fun isActive(): Boolean {
        return (executor as ThreadPoolExecutor).activeCount > 0
    }

    override fun run() {
        // The flag is cleared after observe, and then the size is checked again. A target
        // registered after observe's loop ended but before the flag cleared saw the flag set and
        // did not schedule a run, so run claims the flag and loops again.
        do {
            observe()
            loopScheduled.set(false)
        } while (observationTargets.size > 0 && loopScheduled.compareAndSet(false, true))
    }
}
