package co.jp.valvilio.slide.analytics.generic.common

import kotlinx.coroutines.flow.Flow

/**
 * Indicates desired config of analytics; consumers of analytics are expected to implement it.
 */
interface AnalyticsConfig {
    /**
     * Indicates desired config of [KpiTrackingConfig].
     */
    val kpiTrackingConfig: KpiTrackingConfig

    /**
     * Emits updates of [KpiTrackingConfig].
     */
    val kpiTrackingConfigFlow: Flow<KpiTrackingConfig?>
}
