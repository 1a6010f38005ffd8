/*
 * Serializable route type that carries the shared URL to the start destination.
 */
package jp.co.valvilio.slide.feature.linkshare.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LinkShare(val url: String)
