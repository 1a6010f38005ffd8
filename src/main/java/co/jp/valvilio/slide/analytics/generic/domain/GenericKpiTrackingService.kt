/*
 * Declares a suspending send of one KPI, flagged scheduled or not, reporting through Result, plus
 * clearAll.
 */
package co.jp.valvilio.slide.analytics.generic.domain

import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

interface GenericKpiTrackingService {
    suspend fun sendKpi(isScheduled: Boolean, genericTrackingKpi: GenericTrackingKpi): Result<Unit>
    fun clearAll()
}
