/*
 * Serializable payload holding a single rtoken string, which is empty when absent.
 */
package jp.co.valvilio.sps.web.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpsTokenRequest(
        @SerialName("rtoken")
        val rtoken: String = ""
)
