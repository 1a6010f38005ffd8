/*
 * Declares periodic scheduling, one-off enqueueing, cancellation and running-state checks for KPI
 * batch upload work.
 */
package co.jp.valvilio.slide.analytics.generic.data.work.kpi

interface KpiWorkManager {
    fun schedulePeriodic(forceInterval: Long)

    suspend fun enqueueOneTimeWork()

    fun cancelAll()

    fun isRunning(tag: String): Boolean
}
