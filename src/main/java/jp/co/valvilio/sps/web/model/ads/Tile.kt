/*
 * Serializable ad tile: imageUrl, lpUrl and rank are required; the description fields and
 * serverTracking may be omitted and default to null.
 */
package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.Serializable

@Serializable
data class Tile(
    val imageUrl: String,
    val lpUrl: String,
    val description: String? = null,
    val subDescription: String? = null,
    val rank: Int,
    val serverTracking: String? = null
)
