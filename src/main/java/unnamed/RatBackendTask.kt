/*
 * Runs one of three jobs on a RealRatBackend. Codes 0 and 1 both call deliverPending, code 2 makes
 * one guarded delivery attempt, and any other code closes the event queue. Code 2 and the close
 * branch share the requestExecuting flag: code 2 sets it before sending, and closing happens only
 * while it is false.
 */
package unnamed

import com.valvilio.tech.mobile.analytics.AnalyticsException
import com.valvilio.tech.mobile.analytics.RealAnalyticsManager
import com.valvilio.tech.mobile.analytics.RealRatBackend

class RatBackendTask(
    private val backend: RealRatBackend,
    private val code: Int,
) : Runnable {

    override fun run() {
        when (code) {
            0 -> {
                backend.run {
                    deliverPending()
                }
            }
            1 -> {
                backend.run {
                    deliverPending()
                }
            }
            2 -> {
                backend.run {
                    // Locking on requestExecuting makes delivery attempts run one at a time, so
                    // two runs cannot both pass the in-flight check and send.
                    synchronized(requestExecuting) {
                        if (requestExecuting.get()) {
                            logger.log("Skipping request delivery because there already is a request in flight")
                            return@synchronized
                        }

                        // When checkNetworkAndReschedule returns false, this run sends nothing.
                        if (!checkNetworkAndReschedule()) return@synchronized

                        // If take() fails, the error goes to the error callback when one is set.
                        // It is also logged, the flag is cleared and queue closing is scheduled.
                        val records = try {
                            eventQueue.take()
                        } catch (cause: Exception) {
                            RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("An error occurred while retrieving payload from database.",
                                cause))

                            logger.logError(cause, "An error occurred while retrieving payload from database.")
                            requestExecuting.set(false)

                            scheduleQueueClosing()

                            return@synchronized
                        }

                        // An empty batch sends nothing and leaves the flag false, as checked
                        // above.
                        if (records.size == 0) return@synchronized

                        // Setting the flag before sending makes later runs skip delivery and keeps
                        // the close branch from closing the queue.
                        requestExecuting.set(true)

                        // Any scheduled closing is cancelled, with interruption, before the
                        // records are sent.
                        queueClosingTask?.cancel(true)

                        logger.log("RAT PAYLOAD ->\n%s", records.toString())
                        sendRecords(records)
                    }
                }
            }
            else -> {
                backend.run {
                    // The queue is closed only when no request is marked as in flight.
                    if (!requestExecuting.get()) {
                        eventQueue.close()
                    }
                }
            }
        }
    }
}
