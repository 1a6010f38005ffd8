/*
 * Serializable record pairing a bundle version number with an accepted flag.
 */
package jp.co.valvilio.sps.web.model.tracking.tos

import kotlinx.serialization.Serializable

@Serializable
data class TosStatus(
    val bundleVersion: Int,
    val accepted: Boolean
)
