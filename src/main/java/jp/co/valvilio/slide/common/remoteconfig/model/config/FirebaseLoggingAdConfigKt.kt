/*
 * Converts the ad logging config into a KpiTrackingConfig by copying each field across under a new
 * parameter name.
 */
@file:JvmName("FirebaseLoggingAdConfigKt")

package jp.co.valvilio.slide.common.remoteconfig.model.config

import jp.co.valvilio.slide.core.analytics.generic.common.KpiTrackingConfig

fun FirebaseLoggingAdConfig.toKpiTrackingConfig(): KpiTrackingConfig {
    // The arguments are named, so their order need not match the constructor's.
    return KpiTrackingConfig(
        minSendIntervalSeconds = minSendTrackingInterval,
        sendIntervalSeconds = periodicSendTrackingInterval,
        maxLoggingSize = maxLoggingSize,
        expiresInSeconds = expires,
        useNewKpiLogging = useNewKpiLogging
    )
}
