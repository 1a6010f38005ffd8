/*
 * Identifies an ad and its network, passed on the start and close callbacks.
 */
package jp.co.valvilio.slide.service.ad.reward

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SlideRewardedAdData(
    val adId: String,
    val networkKey: String,
    val networkName: String
)
