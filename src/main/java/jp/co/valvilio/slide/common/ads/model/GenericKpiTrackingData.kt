/*
 * Groups an ad id and screen type with an optional landing page URL and server tracking string.
 */
package jp.co.valvilio.slide.common.ads.model

import jp.co.valvilio.api.sps.generic.tracking.model.type.GenericScreenType

data class GenericKpiTrackingData(
    val adId: String,
    val genericScreenType: GenericScreenType,
    val landingPageUrl: String?,
    val genericServerTracking: String?
)
