/*
 * Routes each KPI event either straight to the tracking API or into a local database buffer, and
 * drives background sending of that buffer from the analytics config. A coroutine started in init
 * collects the config. While new logging is on, it watches the buffer's row count and schedules
 * periodic work; when logging is off, it stops the watcher and cancels all work. Once the row
 * count reaches the configured maximum, a one-time send is enqueued only if no one-time or
 * periodic work is running and the last send is older than the minimum interval. Each enqueue
 * stores the send time in preferences, and the interval check reads it back.
 */
package co.jp.valvilio.slide.analytics.generic.data.service

import co.jp.valvilio.slide.analytics.generic.common.AnalyticsConfig
import co.jp.valvilio.slide.analytics.generic.common.KpiTrackingConfig
import co.jp.valvilio.slide.analytics.generic.data.api.GenericTrackingApi
import co.jp.valvilio.slide.analytics.generic.data.database.kpi.GenericKpiDao
import co.jp.valvilio.slide.analytics.generic.data.database.kpi.GenericKpiEntity
import co.jp.valvilio.slide.analytics.generic.data.prefs.GenericTrackingPreferences
import co.jp.valvilio.slide.analytics.generic.data.work.kpi.KpiWorkManager
import co.jp.valvilio.slide.analytics.generic.domain.GenericKpiTrackingService
import co.jp.valvilio.slide.analytics.util.LocalDateTimeUtil
import co.jp.valvilio.slide.analytics.util.toEpochSeconds
import co.jp.valvilio.slide.core.user.auth.AuthStateHolder
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.toInstant
import timber.log.Timber

class GenericKpiTrackingServiceImpl @Inject constructor(
    private val trackingApi: GenericTrackingApi,
    private val kpiDao: GenericKpiDao,
    private val workManager: KpiWorkManager,
    private val analyticsConfig: AnalyticsConfig,
    private val authStateHolder: AuthStateHolder,
    private val preferences: GenericTrackingPreferences,
    @Named("analytics")
    private val coroutineContext: CoroutineContext
) : GenericKpiTrackingService {

    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the config collector or
     * the row-count watcher.
     */
    private val scope = CoroutineScope(coroutineContext + SupervisorJob())

    /**
     * The flow starts eagerly so that configFlow.value can be read synchronously by trackKpiEvent
     * and the checks. Until the first emission, it holds the KpiTrackingConfig() defaults.
     */
    private val configFlow = analyticsConfig.kpiTrackingConfigFlow
        .stateIn(scope, started = SharingStarted.Eagerly, initialValue = KpiTrackingConfig())

    private var loggingMonitorJob: Job? = null

    init {
        scope.launch {
            configFlow.collect { config ->
                if (config.useNewKpiLogging) {
                    // The null check stops repeated enabled configs from starting a second
                    // watcher, while schedulePeriodic still runs on every emission so a changed
                    // interval is passed on.
                    if (loggingMonitorJob == null) {
                        loggingMonitorJob = kpiDao.getRowCountFlow()
                            .onEach { rowCount ->
                                if (rowCount < configFlow.value.maxLoggingSize) return@onEach

                                if (canStartOneTimeWork()) {
                                    Timber.tag("GenericKpiTracking").i("Items in logging DB=$rowCount exceeds threshold=${configFlow.value.maxLoggingSize}, sending batch")
                                    sendBatchedKpiEvents()
                                }
                            }.launchIn(scope)
                    }
                    workManager.schedulePeriodic(config.sendIntervalSeconds)
                } else {
                    // Resetting to null lets a later re-enable start a fresh watcher.
                    loggingMonitorJob?.cancel()
                    loggingMonitorJob = null
                    workManager.cancelAll()
                }
            }
        }
    }

    private suspend fun canStartOneTimeWork(): Boolean {
        // Check if one-time work is already running
        val isOneTimeRunning = workManager.isRunning("one_time_work_key")
        if (isOneTimeRunning) return false

        // Check if periodic work is running
        val isPeriodRunning = workManager.isRunning("period_work_key")
        if (isPeriodRunning) return false

        // Check if a batch was sent too recently
        val lastSent = preferences.getKpiLastSentTime()
        if (lastSent != null) {
            val now = LocalDateTimeUtil.now
            val lastSentInstant = lastSent.toInstant(LocalDateTimeUtil.tokyoZone)
            val nowInstant = now.toInstant(LocalDateTimeUtil.tokyoZone)
            // abs keeps the gap positive even if the stored time is ahead of now; for example,
            // last sent at 10:00:00, now 10:00:45 and a minimum of 60 gives 45 < 60, so no send.
            val diffSeconds = abs(lastSentInstant.epochSeconds - nowInstant.epochSeconds).toInt()
            if (diffSeconds < configFlow.value.minSendIntervalSeconds) {
                return false
            }
        }

        return true
    }

    private suspend fun sendBatchedKpiEvents() {
        // Enqueue a one-time work, then remember when the batch was sent
        workManager.enqueueOneTimeWork()
        val now = LocalDateTimeUtil.now
        // The time is recorded at enqueue, not when the work finishes, so the minimum interval
        // counts from the request.
        preferences.setKpiLastSentTime(now)
    }

    override fun batchSendLoggedEvents() {
        scope.launch {
            val records = kpiDao.getAll()
            // Don't send new empty batch or if already running or if the config is disabled
            if (records.isEmpty() || workManager.isRunning("one_time_work_key") || !configFlow.value.useNewKpiLogging) return@launch

            // Check if user is logged in before sending
            if (authStateHolder.isAuthenticated()) {
                sendBatchedKpiEvents()
            }
        }
    }

    override suspend fun trackKpiEvent(canBatch: Boolean, kpi: GenericTrackingKpi) {
        if (authStateHolder.isAuthenticated() && configFlow.value.useNewKpiLogging) {
            // Buffering needs both the config flag and the caller's canBatch; otherwise the event
            // is posted at once as a one-item list.
            if (configFlow.value.batchLogs && canBatch) {
                // Batching enabled, so buffer instead
                val now = LocalDateTimeUtil.now
                val entity = GenericKpiEntity(
                    null,
                    kpi,
                    toEpochSeconds(now)
                )
                kpiDao.insert(entity)
            } else {
                trackingApi.postKpiTrackingEvents(listOf(kpi))
            }
        } else {
            // This branch is also reached when new logging is disabled for an authenticated user;
            // in both cases the event is dropped.
            Timber.tag("GenericKpiTracking").d("User is not logged in, skipping KPI tracking.")
        }
    }
}
