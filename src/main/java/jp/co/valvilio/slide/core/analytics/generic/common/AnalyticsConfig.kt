/*
 * Gives the KPI tracking config both as a current value and as a Flow.
 */
package jp.co.valvilio.slide.core.analytics.generic.common

import kotlinx.coroutines.flow.Flow

interface AnalyticsConfig {
    val kpiTrackingConfig: KpiTrackingConfig
    val kpiTrackingConfigFlow: Flow<KpiTrackingConfig>
}
