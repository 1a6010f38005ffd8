package jp.co.valvilio.slide.feature.appdriver.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable so Navigation can encode url into this route.
 */
@Serializable
data class AppDriver(val url: String)
