/*
 * Serializable page of GenericAd items with a last-page flag and an integer callTriggerIndex.
 */
package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.Serializable

@Serializable
data class GenericShortsResult(
    val shorts: List<GenericAd>,
    val isLastPage: Boolean,
    val callTriggerIndex: Int,
)
