/*
 * Serializable holder for an optional point ad info text.
 */
package jp.co.valvilio.sps.web.model.config

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStringConfig(
    val pointAdInfoText: String? = null,
)
