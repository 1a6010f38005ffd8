/*
 * Sends KPI events either straight to the tracking API or into a local database for later batched
 * sending, depending on login state and a config flow. A scope built from the injected context
 * plus a SupervisorJob hosts an eagerly shared config StateFlow. The init block collects that flow
 * to start or stop a row-count monitor and to schedule or cancel periodic work. A batch is
 * enqueued, and its time recorded, when the stored row count reaches the configured maximum, no
 * worker is running and the minimum interval has passed. flush asks for the same enqueue on
 * demand.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.service

import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.slide.core.analytics.generic.common.AnalyticsConfig
import jp.co.valvilio.slide.core.analytics.generic.common.KpiTrackingConfig
import jp.co.valvilio.slide.core.analytics.generic.data.api.GenericTrackingApi
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiEntity
import jp.co.valvilio.slide.core.analytics.generic.data.prefs.GenericTrackingPreferences
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiWorkManager
import jp.co.valvilio.slide.core.analytics.generic.domain.GenericKpiTrackingService
import jp.co.valvilio.slide.core.analytics.util.LocalDateTimeUtil
import jp.co.valvilio.slide.core.analytics.util.toTokyoEpochSeconds
import jp.co.valvilio.slide.core.user.auth.AuthStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.toInstant
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class GenericKpiTrackingServiceImpl @Inject constructor(
  private val trackingApi: GenericTrackingApi,
  private val kpiDao: GenericKpiDao,
  private val workManager: KpiWorkManager,
  private val analyticsConfig: AnalyticsConfig,
  private val authStateHolder: AuthStateHolder,
  private val preferences: GenericTrackingPreferences,

  @Named(value = "analytics")
  private val coroutineContext: CoroutineContext
) : GenericKpiTrackingService {
  /**
   * Set only while the new logging path is enabled, and reset to null on disable so that a later
   * enable starts a fresh monitor.
   */
  private var monitorJob: Job? = null
  /**
   * With a SupervisorJob, a failing child such as the monitor does not cancel the config collector
   * or the other children.
   */
  private val coroutineScope = CoroutineScope(coroutineContext + SupervisorJob())
  /**
   * Because sharing starts eagerly, trackKpi and flush can read .value at any time; until the
   * upstream emits, the value is a default KpiTrackingConfig().
   */
  private val kpiConfigFlow: StateFlow<KpiTrackingConfig> = analyticsConfig.kpiTrackingConfigFlow
    .stateIn(
      scope = coroutineScope,
      started = SharingStarted.Eagerly,
      initialValue = KpiTrackingConfig()
    )

  init {
    coroutineScope.launch {
      kpiConfigFlow.collect {
        if (it.useNewKpiLogging) {
          // Repeated config emissions reuse the running monitor, but the periodic schedule below
          // is refreshed on every emission with the latest interval.
          if (monitorJob == null) {
            // Immediately send if the logging DB reaches the max size
            monitorJob = kpiDao.getRowCountFlow()
              .onEach { it.takeIf { loggedCount ->
                loggedCount >= kpiConfigFlow.value.maxLoggingSize &&
                  canStartOneTimeWork(this@GenericKpiTrackingServiceImpl)
              }?.let { loggedCount ->
                Timber.tag(TAG).d("Items in logging DB=$loggedCount exceeds threshold=${kpiConfigFlow.value.maxLoggingSize}, sending batch")
                // The threshold is read from the current config on each row-count emission, so a
                // config change takes effect without restarting the monitor.
                sendBatchedKpiEvents(this@GenericKpiTrackingServiceImpl)
              } }
              .launchIn(coroutineScope)
          }
          // Schedules the periodic work
          workManager.schedulePeriodic(it.sendIntervalSeconds)
        } else {
          // Disabling stops the monitor and all KPI work, but rows already in the database are
          // left in place.
          monitorJob?.cancel()
          monitorJob = null
          workManager.cancelAll()
        }
      }
    }
  }

  /**
   * Condition to trigger a batch send when maxLoggingSize is reached. Mutual exclusion is
   * ensured by checking the current state of the KPI workers and preventing the send
   * operation if a worker is running.
   */
  private suspend fun canStartOneTimeWork(service: GenericKpiTrackingServiceImpl) =
    (service.workManager.isRunning("one_time_work_key").not()
      // Don't run worker if periodic worker is running
      && service.workManager.isRunning("period_work_key").not())
      // Also don't run if last send is within the min send interval
      && (service.preferences.getKpiLastSentTime()
        ?.let { lastTime ->
          val now = LocalDateTimeUtil.now
          val timeZone = LocalDateTimeUtil.timeZone
          val lastSentTime = lastTime.toInstant(timeZone).epochSeconds
          // For example, a last send at 10:00:00 and a current time of 10:04:00 gives 240 seconds,
          // which blocks a send when the minimum is 300. With no stored time, the send is allowed.
          abs(
            lastSentTime - now.toInstant(timeZone).epochSeconds
          ).toInt() >= service.kpiConfigFlow.value.minSendIntervalSeconds
        }
        ?: true)

  /**
   * The send time is recorded when the work is enqueued, not when the worker finishes.
   */
  private suspend fun sendBatchedKpiEvents(service: GenericKpiTrackingServiceImpl) {
    service.workManager.enqueueOneTimeWork()
    service.preferences.setKpiLastSentTime(LocalDateTimeUtil.now)
  }

  override fun flush() {
    coroutineScope.launch {
      val entries = kpiDao.getAll()
      // Nothing is enqueued when there are no rows, when a one-time worker is already running, or
      // when the new logging is off.
      if (entries.isEmpty()
          || workManager.isRunning("one_time_work_key")
          || kpiConfigFlow.value.useNewKpiLogging.not()
      ) return@launch
      // A null login state is treated the same as logged out.
      if (authStateHolder.isLoggedIn() == true) {
        sendBatchedKpiEvents(this@GenericKpiTrackingServiceImpl)
      }
    }
  }

  override suspend fun trackKpi(batchEnabled: Boolean, kpi: GenericTrackingKpi) {
    when {
      // The event is dropped in either case and is never stored.
      authStateHolder.isLoggedIn() != true || kpiConfigFlow.value.useNewKpiLogging.not() -> {
        Timber.tag(TAG).i("User is not logged in, skipping KPI tracking.")
      }

      // The event is batched only if both the config and the caller allow it, and the row is
      // stamped with Tokyo epoch seconds.
      kpiConfigFlow.value.batchLogs.and(batchEnabled) -> {
        kpiDao.insert(
          GenericKpiEntity(
            id = null,
            genericTrackingKpi = kpi,
            insertionTime = LocalDateTimeUtil.now.toTokyoEpochSeconds()
          )
        )
      }

      else -> { trackingApi.postKpiTrackingEvents(listOf(kpi)) }
    }
  }

  companion object {
    private const val TAG = "GenericKpiTracking"
  }

}
