/*
 * Response model that holds an optional list of URL strings.
 */
package com.valvilio.gap.ads.mission_core.api.model

data class AppLinkUrlResponse(
    val url: List<String>?,
)
