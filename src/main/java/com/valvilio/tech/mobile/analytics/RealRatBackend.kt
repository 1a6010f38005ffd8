package com.valvilio.tech.mobile.analytics

import android.content.Context
import com.valvilio.tech.mobile.analytics.utils.NetworkUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.random.Random

/**
 * Delivers queued event payloads on a recurring schedule, backing off while the device is offline.
 */
internal class RealRatBackend(
    private val eventPayloadQueue: ClosableQueue<String>,
    private val executor: ExecutorService,
    private val client: RatHttpClient,
    strategy: SchedulingStrategy?,
    context: Context
) : RatBackend() {

    private val networkUtil = NetworkUtil(context)
    private val logger = AnalyticsLogger()
    /**
     * -1 means "not counted": the next delivery request recounts from the queue size. Draining the
     * counted events back to 0 resets it to -1.
     */
    private val pendingEventCount = AtomicInteger(-1)

    override var schedulingStrategy: SchedulingStrategy =
        strategy ?: RealSchedulingStrategy.DEFAULT
        set(strategy) {
            field = strategy
            scheduleRecurringDelivery(schedulingStrategy, null)
        }

    internal var scheduledExecutor = ScheduledThreadPoolExecutor(10)
    internal var scheduledTask: ScheduledFuture<*>? = null
    /**
     * Offline backoff in milliseconds. It starts at 30000 and returns to 30000 once the network is
     * back.
     */
    internal val currDelay: AtomicLong = AtomicLong(30000L)
    internal val offline = AtomicBoolean(false)
    private var queueClosingTask: ScheduledFuture<*>? = null
    internal var testNetworkDelay: Long? = null
    internal var requestExecuting = AtomicBoolean(false)

    companion object {
        const val DEFAULT_RETRY_COUNT = 0
    }

    init {
        registerNetworkCallback()
        // Lets cancelled recurring tasks leave the executor queue, so repeated rescheduling does
        // not pile them up.
        scheduledExecutor.removeOnCancelPolicy = true
        scheduleRecurringDelivery(schedulingStrategy, null)
    }

    /**
     * Cancel recurring scheduled delivery.
     */
    override fun cancelScheduledDelivery() {
        scheduledTask?.let {
            it.cancel(true)
        }
    }

    /**
     * Schedules a single delivery.
     */
    override fun scheduleSingleDelivery(strategy: SchedulingStrategy) {
        val delayInSeconds = RealSchedulingStrategy.normalizedBatchingDelay(strategy)
        logger.debug("scheduling delivery in %d seconds", delayInSeconds)

        try {
            scheduledExecutor.schedule(
                { requestDelivery() },
                delayInSeconds * 1000L,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to schedule single delivery.", e))
        }
    }

    /**
     * Registers the network callback, retrying once on failure.
     */
    private fun registerNetworkCallback(retryCount: Int = DEFAULT_RETRY_COUNT) {
        try {
            networkUtil.registerNetworkCallback()
        } catch (e: Exception) {
            // With DEFAULT_RETRY_COUNT 0 this tries twice: the first call, then one retry with 1.
            // Only the second failure is reported.
            if (retryCount < 1) {
                registerNetworkCallback(retryCount + 1)
            } else {
                RealAnalyticsManager.errorCallback?.invoke(
                    AnalyticsException(
                        "Network callback registration failed",
                        e
                    )
                )
            }
        }
    }


    /**
     * Checks the connection state; when offline, backs off the delay and reschedules delivery.
     */
    private fun checkNetworkAndReschedule(): Boolean {
        if (!networkUtil.isOnline.get()) {
            logger.debug("Rescheduling deliver due to no network connection.")
            val currentDelay = currDelay.get()
            // Doubles the delay and adds 1 to 30 seconds of jitter, e.g. 30000 becomes between
            // 61000 and 90000 ms.
            currDelay.set(currentDelay * 2 + (1 + Random.nextInt(30)) * 1000L)
            offline.set(true)
            // The first run uses the delay before doubling. The period still comes from the
            // strategy.
            scheduleRecurringDelivery(schedulingStrategy, currentDelay)
            return false
        } else {
            offline.set(false)
            currDelay.set(30000L)
            return true
        }
    }

    /**
     * Schedules closing of the queue in 30 seconds unless a closing is already pending.
     */
    private fun scheduleQueueClosing() {
        // Keeps at most one pending close; a task that is unset or already finished allows a new
        // one.
        if (queueClosingTask == null || queueClosingTask?.isDone == true) {
            try {
                queueClosingTask = scheduledExecutor.schedule(
                    { eventPayloadQueue.closeConnection() },
                    30000L,
                    TimeUnit.MILLISECONDS
                )
            } catch (e: Exception) {
                RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to schedule Queue closing.", e))
            }
        }
    }

    private fun scheduleRecurringDelivery(strategy: SchedulingStrategy, delay: Long?) {
        // Cancels previously scheduled tasks before scheduling new tasks.
        scheduledTask?.let { it.cancel(true) }

        // Normalizes delay to be in milliseconds and not less than 100 millis.
        val delayInMillis =
            max(100L, RealSchedulingStrategy.normalizedBatchingDelay(strategy) * 1000L)

        try {
            // An explicit delay overrides only the first run; testNetworkDelay overrides only the
            // period.
            scheduledTask = scheduledExecutor.scheduleAtFixedRate(
                { requestDelivery() },
                delay ?: delayInMillis,
                testNetworkDelay ?: delayInMillis,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to schedule recurring delivery.", e))
        }
    }

    /**
     * Requests event delivery in a synchronized block.
     */
    private fun requestDelivery() {
        if (!checkNetworkAndReschedule()) return
        // Locking on the counter stops two concurrent runs from both seeding it from the queue
        // size.
        synchronized(pendingEventCount) {
            // A batch is still in flight; its events stay queued until the request completes.
            if (requestExecuting.get()) return
            if (pendingEventCount.get() <= -1) {
                pendingEventCount.set(eventPayloadQueue.size())
            }

            // Checks if pending event count is greater than zero before waiting for new events.
            if (pendingEventCount.get() > 0) {
                // The blocking take runs on the other executor, so the scheduler threads are not
                // held.
                requestExecuting.set(true)
                executor.submit { waitEventAndSend() }
            } else {
                logger.debug("Skipping request delivery there are no events to deliver to RAT")
                // Nothing counted: the next request recounts, so events added meanwhile are sent.
                pendingEventCount.set(-1)
                requestExecuting.set(false)
                scheduleQueueClosing()
            }
        }
    }

    /**
     * Sends the oldest stored records (one batch) to RAT.
     */
    private fun waitEventAndSend() {
        val recordCollection = ArrayList<String>()

        try {
            // Takes the oldest stored events (a batch of at most 16) from the queue.
            val events = eventPayloadQueue.take()

            // Stops if the queue has no records.
            if (events.isEmpty() && recordCollection.isEmpty()) {
                requestExecuting.set(false)
                return
            }

            // Counts the batch off the pending events and sends it in one request.
            pendingEventCount.getAndAdd(-events.size)
            recordCollection.addAll(events)
            sendRecords(recordCollection)

            // Resets pending event count once all counted events are taken.
            if (pendingEventCount.get() <= 0) {
                pendingEventCount.set(-1)
            }
        } catch (e: Exception) {
            RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("Interruption waiting for event from queue", e))
            // Forces a recount from the queue on the next request.
            pendingEventCount.set(-1)
            requestExecuting.set(false)
            scheduleQueueClosing()
        }
    }

    /**
     * Sends list of records to RAT in a HTTP request.
     */
    private fun sendRecords(recordCollection: MutableCollection<String>) {
        logger.debug("Starting request to send %d events to RAT", recordCollection.size)
        // The body is "cpkg_none=" followed by the list's toString form, e.g. "cpkg_none=[a, b]".
        val message = "cpkg_none=$recordCollection".toByteArray(Charsets.UTF_8)
        client.post(message, { response ->
            if (response.isSuccessful) {
                val size = recordCollection.size
                // Removes exactly as many entries as were sent. Any entries added meanwhile stay
                // queued.
                executor.submit {
                    try {
                        eventPayloadQueue.remove(size)
                    } finally {
                        requestExecuting.set(false)
                    }
                }
            } else {
                logger.debug("Failed to deliver %d events to RAT", recordCollection.size)
                // Resetting to -1 makes the next request recount, so unsent events are tried
                // again.
                pendingEventCount.set(-1)
                requestExecuting.set(false)
            }
        }, { error ->
            logger.error(error, "Failed to deliver %d events to RAT", recordCollection.size)
            pendingEventCount.set(-1)
            requestExecuting.set(false)
        })
    }

    override fun send(callType: String?) {
        if (callType != null) {
            // A null payload is dropped. Adding happens on the executor, not on the caller's
            // thread.
            executor.submit { eventPayloadQueue.add(callType) }
        }
    }
}
