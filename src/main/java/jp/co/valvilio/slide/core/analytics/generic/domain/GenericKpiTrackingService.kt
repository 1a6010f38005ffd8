/*
 * Contract for recording a KPI, optionally at once, and flushing pending records.
 */
package jp.co.valvilio.slide.core.analytics.generic.domain

import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

interface GenericKpiTrackingService {

    suspend fun trackKpi(immediate: Boolean, kpi: GenericTrackingKpi)

    fun flush()
}
