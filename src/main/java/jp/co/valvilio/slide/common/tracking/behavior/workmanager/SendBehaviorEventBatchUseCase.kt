/*
 * Uploads locally buffered behavior events in batches. Each run prunes rows older than the
 * retention window from remote config, reads up to the configured batch size, and posts them when
 * tracking is enabled. Rows are deleted only after a successful post, and a summary event is
 * logged to Firebase Analytics. The WorkManager result carries init, has_data, api_result and
 * db_count output data. A successful run that leaves the buffer at or above the batch size
 * enqueues another send.
 */
package jp.co.valvilio.slide.common.tracking.behavior.workmanager

import android.content.Context
import androidx.core.os.bundleOf
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseTrackingBehaviorConfig
import jp.co.valvilio.slide.common.tracking.behavior.GenericBehaviorTrackingService
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao
import jp.co.valvilio.slide.common.tracking.behavior.network.GenericBehaviorTrackingNetwork
import jp.co.valvilio.slide.common.util.LocalDateTimeUtil
import jp.co.valvilio.slide.domain.Result
import kotlin.math.max
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import timber.log.Timber

class SendBehaviorEventBatchUseCase @Inject constructor(
    private val genericBehaviorLoggingDao: GenericBehaviorLoggingDao,
    private val appConfigHolder: AppConfigHolder,
    private val genericBehaviorTrackingNetwork: GenericBehaviorTrackingNetwork,
    private val genericBehaviorTrackingService: GenericBehaviorTrackingService,
    appContext: Context,
) {

    companion object {
        private const val TRACKING_BATCH_LOGGING_EVENT = "tracking_batch"
        private const val MINIMUM_RETENTION_SECONDS: Long = 24 * 60 * 60

        /**
         * Retention is floored at 24 hours: a configured 3600 seconds becomes 86400, so with now
         * at 1,000,000 epoch seconds the cutoff handed to deleteById is 913,600.
         */
        private suspend fun deleteEntriesOlderThan(
            dao: GenericBehaviorLoggingDao,
            retentionSeconds: Long,
        ) {
            // Minimum retention of 24 hours
            val effectiveRetentionSeconds = max(MINIMUM_RETENTION_SECONDS, retentionSeconds)

            // The current local date-time is read as Tokyo time to turn it into an epoch instant.
            val now = LocalDateTimeUtil.now.toInstant(TimeZone.of("Asia/Tokyo"))
            val thresholdEpoch = now.epochSeconds - effectiveRetentionSeconds

            dao.deleteById(thresholdEpoch)
        }
    }

    /**
     * Created on the first analytics log, so runs that return early never build it.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(appContext) }
    /**
     * Read through the holder on every access, so each run sees the current remote config.
     */
    private val remoteConfig: FirebaseTrackingBehaviorConfig
        get() = appConfigHolder.remoteConfig.genericTrackingBehaviorConfig

    suspend fun sendBehaviorEventBatch(tags: Set<String>): ListenableWorker.Result {
        return try {
            Timber.tag("Generic Behavior Tracking")
            Timber.d("Attempting to push Generic behavior event batch in one-time request.")
            var eventBatchResult: String
            var apiSuccess = false

            deleteEntriesOlderThan(genericBehaviorLoggingDao, remoteConfig.expiresInSeconds)

            val entities = genericBehaviorLoggingDao.getEntitiesWithLimit(remoteConfig.maxBatchSize)

            // An empty buffer is a success with has_data false, and neither an upload nor an
            // analytics event happens.
            if (entities.isEmpty()) {
                return ListenableWorker.Result.success(
                    workDataOf(
                        "init" to true,
                        "has_data" to false,
                    )
                )
            }

            val isTrackingEnabled = appConfigHolder.useBehaviorTrackingFlow.value

            // Checked after pruning, so expired rows are removed even while tracking is off; the
            // fetched rows stay in the database and the run reports failure with the current row
            // count.
            if (!isTrackingEnabled) {
                return ListenableWorker.Result.failure(
                    workDataOf(
                        "init" to true,
                        "has_data" to true,
                        "api_result" to "N/A - Behavior tracking disabled",
                        "db_count" to genericBehaviorLoggingDao.getRowCount(),
                    )
                )
            }

            val actions = entities.map { it.genericBehaviorAction }
            when (genericBehaviorTrackingNetwork.postTrackingActions(ArrayList(actions))) {
                is Result.Success -> {
                    apiSuccess = true
                    // Rows are removed only after the post succeeds; on error they stay for a
                    // later run to retry.
                    entities.forEach { genericBehaviorLoggingDao.delete(it) }
                    // api_result is the success flag in brackets followed by the batch size, e.g.
                    // [true]50.
                    eventBatchResult = "[true]${entities.count()}"
                }

                is Result.Error -> {
                    apiSuccess = false
                    eventBatchResult = "[false]${entities.count()}"
                }
            }

            var dbCount = 0L

            firebaseAnalytics.logEvent(
                TRACKING_BATCH_LOGGING_EVENT,
                bundleOf(
                    "item_name" to tags.filterNot { it == SendBehaviorEventBatchWorker::class.java.name }
                        .reduce(String::plus),
                    "item_id" to buildString {
                        if (!apiSuccess) {
                            append("failed")
                        } else {
                            append("api-${entities.count()}")
                        }

                        // The row count is taken inside the builder so the same value feeds both
                        // the item_id suffix and the db_count output; a null count is treated as
                        // zero.
                        dbCount = genericBehaviorLoggingDao.getRowCount() ?: 0L

                        // With maxBatchSize 50 and 120 buffered rows, one run sends 50, leaves 70
                        // and enqueues another send.
                        if (apiSuccess && dbCount >= remoteConfig.maxBatchSize) {
                            // Buffer is still at the batch limit after a successful send
                            genericBehaviorTrackingService.enqueueSendTrackingWork()
                        }

                        if (dbCount > 0) {
                            append("-db-${dbCount}")
                        }
                    },
                )
            )

            ListenableWorker.Result.success(
                workDataOf(
                    "init" to true,
                    "has_data" to true,
                    "api_result" to eventBatchResult,
                    "db_count" to dbCount,
                )
            )
        } catch (e: Throwable) {
            // Any throwable from pruning, the DAO, the network call or analytics is recorded in
            // Crashlytics and turns into a failure with no output data.
            Timber.tag("Generic Behavior Tracking")
            Timber.d("OneTimeWorker failed to push Generic behavior event batch in one-time request. Exception: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
            ListenableWorker.Result.failure()
        }
    }
}
