/*
 * Contract for checking, cancelling and enqueueing one-off or periodic KPI upload work.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.work.kpi

interface KpiWorkManager {
    fun isRunning(tag: String): Boolean
    fun cancelAll()
    fun enqueueOneTimeWork(): Unit?
    fun schedulePeriodic(intervalSeconds: Long)
}
