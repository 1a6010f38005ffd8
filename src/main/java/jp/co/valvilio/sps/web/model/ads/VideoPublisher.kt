/*
 * Serializable publisher: name is required; homePageUrl may be omitted, defaulting to null.
 */
package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.Serializable

@Serializable
data class VideoPublisher(
    val name: String,
    val homePageUrl: String? = null,
)
