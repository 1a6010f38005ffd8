/*
 * Stores behavior actions in a local logging database and decides when a work manager posts them
 * in batches. At construction, a collector watches the behavior tracking flag. When the flag is
 * true, it schedules periodic batches and watches the table's row count. When the flag is false,
 * it cancels the periodic work and that watcher. Once the row count reaches the configured maximum
 * batch size and no one-time work is pending, a one-time batch is enqueued. This happens only if
 * the configured minimum interval has passed since the last stored send time.
 */
package jp.co.valvilio.slide.common.tracking.behavior

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingEntity
import jp.co.valvilio.slide.common.tracking.behavior.workmanager.BehaviorTrackingWorkManager
import jp.co.valvilio.slide.common.util.LocalDateTimeUtil

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import timber.log.Timber

import kotlin.math.abs

/**
 * Service that handles generic behavior tracking.
 */
@Singleton
class GenericBehaviorTrackingService @Inject constructor(
    private val appConfigHolder: AppConfigHolder,
    private val loggingDao: GenericBehaviorLoggingDao,
    private val workManager: BehaviorTrackingWorkManager,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The getter re-reads the config on every access, so each check uses the current remote
     * values.
     */
    private val remoteConfig get() = appConfigHolder.remoteConfig.genericTrackingBehaviorConfig
    /**
     * Kept so that a later false flag value can cancel the row-count watcher.
     */
    private var loggingMonitorJob: Job? = null

    init {
        CoroutineScope(ioDispatcher).launch {
            appConfigHolder.useBehaviorTrackingFlow.collect {
                if (it) {
                    workManager.schedulePeriodicBatches(remoteConfig.batchIntervalSeconds)
                    loggingMonitorJob = loggingDao.getRowCountFlow()
                        .onEach { rowCount ->
                            setupLoggingDbMonitor(rowCount)
                        }
                        .launchIn(CoroutineScope(ioDispatcher))
                } else {
                    workManager.cancelPeriodicWork()
                    loggingMonitorJob?.cancel()
                    loggingMonitorJob = null
                }
            }
        }
    }

    /**
     * Runs on each row-count emission. For example, with a maxBatchSize of 50, a count of 49 does
     * nothing, while 50 or more may enqueue a batch.
     */
    private suspend fun setupLoggingDbMonitor(rowCount: Long) {
        Timber.Forest.tag("Generic Behavior Tracking")
        Timber.Forest.d("Items in logging DB=${rowCount}")
        if (rowCount >= remoteConfig.maxBatchSize) {
            // Checking for pending work first keeps repeated row-count emissions from queueing
            // duplicate one-time batches.
            val isWorkPending = workManager.isOneTimeWorkPending()
            Timber.Forest.tag("Generic Behavior Tracking")
            Timber.Forest.d("Items in DB has exceeded limit of ${remoteConfig.maxBatchSize} items." +
                    " Is any worker running to post? = $isWorkPending")
            // Already running, no need to start.
            if (!isWorkPending) {
                enqueueSendTrackingWork()
            }
        }
    }

    /**
     * Public so callers can request a send directly, and it applies the same minimum-interval gate
     * as the row-count path.
     */
    suspend fun enqueueSendTrackingWork(): Unit = withContext(ioDispatcher) {
        val lastSent = workManager.getLatestBatchSentTimeString()
        Timber.Forest.tag("Generic Behavior Tracking")
        Timber.Forest.d("Last batch was sent at $lastSent")
        if (lastSent != null) {
            val timeZone = LocalDateTimeUtil.tokyoTimeZone
            // A stored time that cannot be parsed is treated like no previous send, so the batch
            // goes ahead.
            val localDateTime =
                runCatching { LocalDateTime.parse(lastSent) }.getOrNull()
            if (localDateTime != null) {
                val currentDateTime =
                    LocalDateTimeUtil.now.toInstant(timeZone).epochSeconds
                val lastSentTime = localDateTime.toInstant(timeZone).epochSeconds
                // Abort if the minimum interval since the last batch has not passed yet.
                if (abs(currentDateTime - lastSentTime) <
                    remoteConfig.minimumIntervalInSeconds
                ) {
                    Timber.Forest.tag("Generic Behavior Tracking")
                    Timber.Forest.d("Aborting batch post - time since last batch has not exceeded minimum interval of ${remoteConfig.minimumIntervalInSeconds} seconds.")
                    return@withContext
                }
            }
        }

        val currentTime = LocalDateTimeUtil.now
        // The time is stamped before enqueueing, so the next call measures its interval from this
        // request rather than from a finished send.
        workManager.setLatestBatchSentTime(currentTime)
        workManager.enqueueOneTimeBatch()
    }

    suspend fun logBehaviorEvent(action: GenericBehaviorAction): Unit = withContext(ioDispatcher) {
        // The first argument is null, and the stored timestamp is the action's client timestamp,
        // not the insert time.
        val loggingEntity = GenericBehaviorLoggingEntity(null, action, action.clientTimeStamp)
        loggingDao.insertAll(loggingEntity)
    }

    companion object

}
