/*
 * Uploads stored KPI records to the tracking API in one batch and turns the outcome into a
 * WorkManager Result. A run purges expired rows, reads up to maxLoggingSize recent rows and posts
 * them. On success it deletes exactly those rows and logs a tracking_batch analytics event. Output
 * data on the normal paths carries init, and has_data is true only when rows were uploaded. Any
 * thrown error goes to Crashlytics and ends in failure, which WorkManager does not retry.
 */
package jp.co.valvilio.slide.core.analytics.generic.domain

import android.os.Bundle
import androidx.work.Data
import androidx.work.ListenableWorker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.valvilio.slide.core.analytics.generic.common.AnalyticsConfig
import jp.co.valvilio.slide.core.analytics.generic.data.api.GenericTrackingApi
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao
import jp.co.valvilio.slide.core.analytics.util.LocalDateTimeUtil
import jp.co.valvilio.slide.core.analytics.util.toTokyoEpochSeconds
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlin.time.Duration.Companion.minutes

@Singleton
class KpiBatchTrackUseCase @Inject constructor(
    private val analyticsConfig: AnalyticsConfig,
    private val trackingApi: GenericTrackingApi,
    private val kpiDao: GenericKpiDao,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {
    /**
     * Shared by every caller of this singleton, so two batch runs in this process cannot overlap
     * and post the same rows.
     */
    private val mutex = Mutex()

    suspend fun executeBatch(tags: List<String>): ListenableWorker.Result {
        mutex.withLock {
            try {
                val config = analyticsConfig.kpiTrackingConfig
                val apiResultLog = StringBuilder()
                // Entries older than the configured expiry (never less than one day) are purged
                val expiredTime = max(
                    config.expiresInSeconds, defaultExpiredMin.minutes.inWholeSeconds
                )
                // The cutoff is now in Tokyo epoch seconds minus the expiry; with a configured
                // 3600 seconds the floor wins, so rows older than 86400 seconds are removed.
                kpiDao.deleteById(
                    LocalDateTimeUtil.now.toTokyoEpochSeconds()
                        .minus(expiredTime)
                )
                // Rows beyond this limit stay stored for a later run unless they expire first.
                val entities = kpiDao.getRecent(config.maxLoggingSize)
                // With nothing to send, the run succeeds without calling the API.
                if (entities.isEmpty()) {
                    return ListenableWorker.Result.success(
                        Data.Builder()
                            .putBoolean("init", true)
                            .putBoolean("has_data", false)
                            .build()
                    )
                }
                val payload = entities.map { it.genericTrackingKpi }

                val apiResult = trackingApi.postKpiTrackingEvents(payload)
                // On a failed post the rows are kept, so a later run resends them.
                return if (apiResult.isSuccess) {
                    kpiDao.delete(*entities.toTypedArray())
                    apiResultLog.append("[true]${entities.size}")
                    val bundle = Bundle().apply {
                        // Joins the worker's tags, minus this class's name, with no separator;
                        // tags a and b give ab.
                        putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            tags.filter { it != KpiBatchTrackUseCase::class.java.name }
                                .reduce { acc, s -> acc + s }
                        )
                    }
                    // Five uploaded rows give the id api-5.
                    val itemId = StringBuilder().apply {
                        append("api-${entities.size}")
                    }
                    // The row count is read after the delete, so the reported db_count includes
                    // its effect.
                    val dbCount = kpiDao.getRowCount()
                    bundle.putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        itemId.toString(),
                    )
                    firebaseAnalytics.logEvent("tracking_batch", bundle)
                    ListenableWorker.Result.success(
                        Data.Builder()
                            .putBoolean("init", true)
                            .putBoolean("has_data", true)
                            .putString("api_result", apiResultLog.toString())
                            .putLong("db_count", dbCount)
                            .build()
                    )
                } else {
                    // api_result holds the failure's exception as text.
                    ListenableWorker.Result.failure(
                        Data.Builder()
                            .putBoolean("init", true)
                            .putBoolean("has_data", false)
                            .putString("api_result", "${apiResult.exceptionOrNull()}")
                            .putLong("db_count", kpiDao.getRowCount())
                            .build()
                    )
                }
            } catch (e: Throwable) {
                // Output data is empty here, unlike on the other paths.
                firebaseCrashlytics.recordException(e)
                return ListenableWorker.Result.failure()
            }
        }
    }

    private companion object {
        /**
         * 1440 minutes, one day, is the floor for the expiry.
         */
        private const val defaultExpiredMin = 60L * 24
    }
}
