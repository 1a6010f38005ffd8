/*
 * Serializable access token with its lifetime in seconds; fields missing from the input decode to
 * an empty string and zero.
 */
package jp.co.valvilio.sps.web.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpsToken(
        @SerialName("accessToken")
        val accessToken: String = "",
        @SerialName("expiresInSec")
        val expiresInSec: Int = 0
)
