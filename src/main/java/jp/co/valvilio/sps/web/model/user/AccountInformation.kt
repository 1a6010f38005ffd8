/*
 * Serializable holder for a rank and two point counts.
 */
package jp.co.valvilio.sps.web.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys stdPoint and termPoint are read into fixedPoint and limitedPoint.
 */
@Serializable
data class AccountInformation(
    val rank: Int,
    @SerialName("stdPoint") val fixedPoint: Int,
    @SerialName("termPoint") val limitedPoint: Int
)
