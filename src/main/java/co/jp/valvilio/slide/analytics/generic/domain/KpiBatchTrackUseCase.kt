/*
 * Uploads one batch of stored KPIs per call. It purges expired rows, posts up to the configured
 * number of oldest rows to the tracking API, deletes them on success and logs a Firebase Analytics
 * event. It then returns a WorkManager result carrying diagnostic data. A mutex in this singleton
 * keeps overlapping worker runs from running at once, and any thrown error goes to Crashlytics and
 * ends as a failure.
 */
package co.jp.valvilio.slide.analytics.generic.domain

import android.os.Bundle
import androidx.work.Data
import androidx.work.ListenableWorker
import co.jp.valvilio.slide.analytics.generic.common.AnalyticsConfig
import co.jp.valvilio.slide.analytics.generic.data.api.GenericTrackingApi
import co.jp.valvilio.slide.analytics.generic.data.database.kpi.GenericKpiDao
import co.jp.valvilio.slide.analytics.generic.data.database.kpi.GenericKpiEntity
import co.jp.valvilio.slide.analytics.util.LocalDateTimeUtil
import co.jp.valvilio.slide.analytics.util.toEpochSeconds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlinx.coroutines.sync.Mutex

@Singleton
class KpiBatchTrackUseCase @Inject constructor(
    private val analyticsConfig: AnalyticsConfig,
    private val genericTrackingApi: GenericTrackingApi,
    private val genericKpiDao: GenericKpiDao,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseCrashlytics: FirebaseCrashlytics,
) {
    /**
     * Held for the whole of execute so that two runs never purge, read and delete the same rows at
     * the same time.
     */
    private val mutex = Mutex()

    suspend fun execute(
        tags: List<String>
    ): ListenableWorker.Result {
        // Locked before the try, so a cancellation while waiting never reaches the finally and
        // unlocks a mutex this call does not hold.
        mutex.lock()
        return try {
            analyticsConfig.kpiTrackingConfig.let {
                val apiResult = StringBuilder()

                // Stored KPIs are kept for at least one day
                val timestampAt = LocalDateTimeUtil.now.toEpochSeconds() -
                    max(SECOND_IN_A_DAY, it.expiresInSeconds)
                // Example: with expiresInSeconds 3600 the cutoff is now minus 86400, and with
                // 172800 it is now minus 172800, given in epoch seconds.
                genericKpiDao.deleteBefore(timestampAt)

                // At most maxLoggingSize rows are sent per run, and rows beyond that wait for a
                // later run.
                val chunks = genericKpiDao.getOldest(it.maxLoggingSize)
                if (chunks.isNotEmpty()) {
                    val result = genericTrackingApi
                        .postKpiTrackingEvents(
                            chunks.map(GenericKpiEntity::genericTrackingKpi)
                        )
                    if (result.isSuccess) {
                        // Rows are removed only after the API reports success, so after a failed
                        // post the same batch stays stored for the next run.
                        genericKpiDao.delete(*chunks.toTypedArray())

                        apiResult.append("[true]" + chunks.size.toString())
                        val eventBundle = Bundle().apply {
                            // The tags, minus any equal to this class's name, are joined with no
                            // separator. If none remain, reduce throws and the catch below returns
                            // failure.
                            putString(
                                "item_name",
                                tags
                                    .filterNot { tag -> tag == this@KpiBatchTrackUseCase.javaClass.name }
                                    .reduce { acc, s -> acc + s }
                            )
                        }
                        // Example: a batch of 50 rows gives item_id "api-50", and api_result
                        // becomes "[true]50".
                        val itemId = "api-${chunks.size}"
                        // Counted after the delete, so it reports the rows still waiting to be
                        // sent.
                        val dbCount = genericKpiDao.getRowCount()
                        eventBundle.putString("item_id", itemId)
                        firebaseAnalytics.logEvent("tracking_batch", eventBundle)

                        ListenableWorker.Result.success(
                            Data.Builder()
                                .putBoolean("init", true)
                                .putBoolean("has_data", true)
                                .putString("api_result", apiResult.toString())
                                .putLong("db_count", dbCount)
                                .build()
                        )
                    } else {
                        // The batch stays in the database, and api_result holds the string form of
                        // the API's exception.
                        ListenableWorker.Result.failure(
                            Data.Builder()
                                .putBoolean("init", true)
                                .putBoolean("has_data", false)
                                .putString("api_result", result.exceptionOrNull().toString())
                                .putLong("db_count", genericKpiDao.getRowCount())
                                .build()
                        )
                    }
                } else {
                    // Nothing is stored, so no API call is made and the run counts as a success
                    // with has_data false.
                    ListenableWorker.Result.success(
                        Data.Builder()
                            .putBoolean("init", true)
                            .putBoolean("has_data", false)
                            .build()
                    )
                }
            }
        } catch (e: Throwable) {
            // Errors from the DAO, the API call or the tag join all end here as a failure with no
            // output data.
            firebaseCrashlytics.recordException(e)
            ListenableWorker.Result.failure()
        } finally {
            mutex.unlock()
        }
    }

    companion object {
        private const val SECOND_IN_A_DAY = 86400L
    }
}
