/*
 * Serializable record bundling an availability flag, an integer condition and one required
 * GenericAd.
 */
package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.Serializable

@Serializable
data class ShortsPointsInfo(
    val available: Boolean,
    val condition: Int,
    val ad: GenericAd,
)
